/*
 * Backs an app-selection list made of header and item rows. Each SelectAppListItem reports its own
 * type and inflates its own view; the adapter only forwards those calls with a shared inflater.
 */
package com.zaldetec.scoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zaldetec.scoop.ui.SelectAppListItem;

import java.util.List;

public class SelectAppAdapter extends ArrayAdapter<SelectAppListItem> {

    public static enum RowType {
        SELECT_APP_HEADER,
        SELECT_APP_ITEM
    }

    private LayoutInflater mInflater;

    public SelectAppAdapter(Context context, List<SelectAppListItem> items) {
        super(context, 0, items);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // There are two RowType constants, so each item's view type must be 0 or 1 for recycling
        // to return a matching row.
        return RowType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public boolean isEnabled(int position) {
        // No row can be clicked or selected through the ListView itself.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView(mInflater, convertView, position);
    }

}
