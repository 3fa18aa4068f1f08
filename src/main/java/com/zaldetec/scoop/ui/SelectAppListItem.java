/*
 * Contract for rows of the app-selection list: view type and bound view.
 */
package com.zaldetec.scoop.ui;

import android.view.LayoutInflater;
import android.view.View;

public interface SelectAppListItem {
    public int getViewType();
    public View getView(LayoutInflater inflater, View convertView, int position);
}
