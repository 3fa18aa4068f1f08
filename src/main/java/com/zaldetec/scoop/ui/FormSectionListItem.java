/*
 * Contract each form section row implements: a view-type id and a view builder.
 */
package com.zaldetec.scoop.ui;

import android.view.LayoutInflater;
import android.view.View;

public interface FormSectionListItem {
  int getViewType();
  View getView(LayoutInflater inflater, View convertView, int position);
}
