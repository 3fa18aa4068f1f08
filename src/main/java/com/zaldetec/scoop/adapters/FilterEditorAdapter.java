/*
 * Supplies rows for a list of ScoopFilter objects. Each row is the filter_editor_list_single
 * layout, inflated once and then reused with a ViewHolder kept in its tag.
 */
package com.zaldetec.scoop.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.models.ScoopFilter;

import java.util.List;

public class FilterEditorAdapter extends ArrayAdapter<ScoopFilter> {

	private final Activity context;
	private final List<ScoopFilter> filters;

	/**
	 * The filters list is shared with ArrayAdapter, so its size sets the row count, and getView
	 * reads the same positions.
	 */
	public FilterEditorAdapter(Activity context, List<ScoopFilter> filters) {
		super(context, R.layout.filter_editor_list_single, filters);
		this.context = context;
		this.filters = filters;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ScoopFilter filter = this.filters.get(position);

		if (view == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			view = inflater.inflate(R.layout.filter_editor_list_single, parent, false);
			ViewHolder viewHolder = new ViewHolder();

			view.setTag(viewHolder);
		}

		ViewHolder viewHolder = (ViewHolder) view.getTag();

		return view;
	}

	/**
	 * The holder is an inner class, so each instance keeps a reference to its adapter.
	 */
	private class ViewHolder {
		TextView filterName;
	}
}
