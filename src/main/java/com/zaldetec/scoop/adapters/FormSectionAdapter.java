/*
 * Feeds form-section items into an Android list, with each item building its own row view through
 * a shared inflater. Rows are display only and cannot be clicked.
 */
package com.zaldetec.scoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zaldetec.scoop.ui.FormSectionListItem;

import java.util.List;

public class FormSectionAdapter extends ArrayAdapter<FormSectionListItem> {
	private LayoutInflater mInflater;
	
	public FormSectionAdapter(Context context, List<FormSectionListItem> items) {
		super(context, 0, items);
		mInflater = LayoutInflater.from(context);
		
	}

	@Override
	public int getViewTypeCount() {
		// getItemViewType must stay between zero and this count minus one, so with two constants
		// each item's view type has to be 0 or 1.
		return RowType.values().length;
	}

    @Override
    public int getItemViewType(int position) {
    	FormSectionListItem item = getItem(position);
		return item.getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	FormSectionListItem data = getItem(position);
        // The item receives the recycled convertView and decides itself whether to reuse it.
        return data.getView(mInflater, convertView, position);
    }
    
    @Override
    public boolean isEnabled(int position) {
    	return false;
    }
    
    public enum RowType {
    	FORM_SECTION,
    	FORM_SECTION_HELP
    }
}
