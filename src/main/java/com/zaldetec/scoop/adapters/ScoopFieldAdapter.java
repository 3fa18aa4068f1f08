/*
 * Shows scoop field rows of four kinds. Each ScoopFieldListItem reports its own kind and builds
 * its own view, so the adapter only delegates; every row is reported disabled.
 */
package com.zaldetec.scoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zaldetec.scoop.ui.ScoopFieldListItem;

import java.util.List;

/**
 * Adapter for a list of ScoopFields.
 */
public class ScoopFieldAdapter extends ArrayAdapter<ScoopFieldListItem> {

    private LayoutInflater mInflater;

    public ScoopFieldAdapter(Context context, List<ScoopFieldListItem> items) {
        super(context, 0, items);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Four kinds, so each item's getViewType must return a value from 0 to 3 for recycling to
     * match rows.
     */
    public enum RowType {
        SCOOP_FIELD,
        SCOOP_FIELD_HEADING,
        SCOOP_FIELD_ADD,
        SCOOP_FIELD_HELP
    }

    @Override
    public int getViewTypeCount() {
        return RowType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView(mInflater, convertView, position);
    }

    @Override
    public boolean isEnabled(int position) {
        // No row, whatever its kind, is treated as selectable by the list view.
        return false;
    }
}
