/*
 * Contract for rows of the section list: a view-type index and a bound row view.
 */
package com.zaldetec.scoop.ui;

import android.view.LayoutInflater;
import android.view.View;

public interface ScoopSectionListItem {
    public int getViewType();
    public View getView(LayoutInflater inflater, View convertView, int position, boolean showViewScoreAndProgress);
}
