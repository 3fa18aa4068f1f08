/*
 * Backs the list of scoop sections. Each ScoopSectionListItem supplies its own row type and builds
 * its own view, and the adapter adds the showProgress flag, which is fixed at construction, to
 * every getView call.
 */
package com.zaldetec.scoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zaldetec.scoop.ui.ScoopSectionListItem;

import java.util.List;

public class ScoopSectionAdapter extends ArrayAdapter<ScoopSectionListItem> {

    public static enum RowType {
        SCOOP_SECTION,
        SCOOP_SECTION_ADD,
        SCOOP_SECTION_HELP
    }

    private LayoutInflater mInflater;
    private boolean mShowProgress;

    public ScoopSectionAdapter(Context context, List<ScoopSectionListItem> items, boolean showProgress) {
        // The layout id is 0 because the items inflate their own rows.
        super(context, 0, items);
        mInflater = LayoutInflater.from(context);
        mShowProgress = showProgress;
    }

    @Override
    public int getViewTypeCount() {
        // Three recycle pools, so each item's view type must be 0, 1 or 2.
        return RowType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is disabled, so the ListView sends no item clicks and shows no selection.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView(mInflater, convertView, position, mShowProgress);
    }

}
