/*
 * Contract for scoop field list rows: a view-type id and a view builder.
 */
package com.zaldetec.scoop.ui;

import android.view.LayoutInflater;
import android.view.View;

public interface ScoopFieldListItem {
  int getViewType();
  View getView(LayoutInflater inflater, View convertView, int position);
}
