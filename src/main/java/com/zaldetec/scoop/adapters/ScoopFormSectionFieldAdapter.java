/*
 * Feeds a ListView of form sections and fields in which each item builds its own row. The adapter
 * only forwards the row-type query and the view request to the ScoopFormSectionAndFieldInterface
 * item, passing one shared inflater.
 */
package com.zaldetec.scoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zaldetec.scoop.ui.form.ScoopFormSectionAndFieldInterface;

import java.util.List;

public class ScoopFormSectionFieldAdapter extends ArrayAdapter<ScoopFormSectionAndFieldInterface> {

    public static enum RowType {
        SCOOP_SECTION,
        SCOOP_SUBSECTION_HEADING,
        SCOOP_FIELD_HEADING,
        SCOOP_FIELD_ITEM,
        SCOOP_FIELD_ADD,
        SCOOP_SECTION_ADD
    }

    private LayoutInflater mInflater;

    public ScoopFormSectionFieldAdapter(Context context, List<ScoopFormSectionAndFieldInterface> items) {
        // The layout id is 0 because ArrayAdapter's default inflation is never used; getView is
        // overridden.
        super(context, 0, items);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per type, so each item's getViewType must return a value
        // from 0 to 5, one for each RowType constant.
        return RowType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is disabled, so the ListView dispatches no item clicks and shows no selection
        // for them.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView(mInflater, convertView, position);
    }
}
