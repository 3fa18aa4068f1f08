/*
 * Feeds form-field items into an Android list, letting each item build its own row while the
 * adapter only supplies a shared layout inflater and the number of row kinds. No row in this list
 * can be selected or clicked.
 */
package com.zaldetec.scoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zaldetec.scoop.ui.FormFieldListItem;

import java.util.List;

public class FormFieldAdapter extends ArrayAdapter<FormFieldListItem> {
	private LayoutInflater mInflater;
	
	public FormFieldAdapter(Context context, List<FormFieldListItem> items) {
		// Resource id 0 is passed because getView is overridden and the superclass never inflates
		// rows itself.
		super(context, 0, items);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getViewTypeCount() {
		// Android expects every getItemViewType result to lie between zero and this count minus
		// one, so the five constants allow values 0 to 4, and adding a RowType widens that range.
		return RowType.values().length;
	}

    @Override
    public int getItemViewType(int position) {
    	FormFieldListItem item = getItem(position);
		return item.getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	View v;
    	FormFieldListItem data = getItem(position);
        // convertView is passed through so the item can reuse a recycled row of the same view
        // type.
        v = data.getView(mInflater, convertView, position);
        return v;
    }
    
    @Override
    public boolean isEnabled(int position) {
    	return false;
    }
    
    public enum RowType {
    	FORM_FIELD,
    	FORM_TEXT_FIELD,
    	FORM_FIELD_HEADING,
    	FORM_FIELD_HELP,
    	FORM_EDIT_FIELD
    }
}
