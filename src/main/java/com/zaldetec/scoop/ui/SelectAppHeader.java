/*
 * Header row for the app-selection list. It reuses the recycled view or inflates the header
 * layout, then writes the text given at construction into it. It reports the SELECT_APP_HEADER
 * ordinal as its view type, which tells it apart from the app rows.
 */
package com.zaldetec.scoop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.SelectAppAdapter;

public class SelectAppHeader implements SelectAppListItem {

    private String headerText;

    public SelectAppHeader(String headerText) {
        this.headerText = headerText;
    }

    @Override
    public int getViewType() {
        return SelectAppAdapter.RowType.SELECT_APP_HEADER.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, int position) {
        View view;
        if (convertView == null) {
            view = (View) inflater.inflate(R.layout.select_app_header, null);
        } else {
            view = convertView;
        }

        TextView textViewName = (TextView) view.findViewById(R.id.header_text);
        textViewName.setText(headerText);
        return view;
    }
}
