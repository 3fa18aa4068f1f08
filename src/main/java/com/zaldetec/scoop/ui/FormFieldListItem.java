/*
 * Contract each form field row implements: a view-type id and a view builder.
 */
package com.zaldetec.scoop.ui;

import android.view.LayoutInflater;
import android.view.View;

public interface FormFieldListItem {
  int getViewType();
  View getView(LayoutInflater inflater, View convertView, int position);
}
