/*
 * Lists form elements, given as JSONObjects, for picking fields. Each row shows the element's
 * name, optionally prefixed by its number, is indented according to its type, and shows a check
 * when it is a field whose id is in fieldIds. The adapter reads fieldIds but never changes it, so
 * the caller must update that list and refresh the adapter to move the checks.
 */
package com.zaldetec.scoop.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.IconTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldetec.scoop.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class SelectFieldsListAdapter extends ArrayAdapter<JSONObject> {

    private class SelectFieldsListViewHolder {
        TextView nameLabel;
        IconTextView check;
        RelativeLayout indent;
    }

    /**
     * When true, each name is shown as its number, two spaces, then the name.
     */
    public boolean showFieldNumbers = false;

    private final Activity context;
    private final ArrayList<JSONObject> formElements;
    private final ArrayList<String> fieldIds;

    public SelectFieldsListAdapter(Activity context, ArrayList<JSONObject> formElements, ArrayList<String> fieldIds, boolean showFieldNumbers) {
        super(context, R.layout.select_fields_list_single, formElements);
        this.context = context;
        this.formElements = formElements;
        this.showFieldNumbers = showFieldNumbers;
        this.fieldIds = fieldIds;
    }

    @Override
    public View getView(final int viewPosition, View view, ViewGroup parent) {

        final JSONObject element = formElements.get(viewPosition);
        SelectFieldsListViewHolder holder;

        if (view == null) {
            LayoutInflater mInflater = context.getLayoutInflater();
            view = mInflater.inflate(R.layout.select_fields_list_single, parent, false);
            holder = new SelectFieldsListViewHolder();
            holder.nameLabel = (TextView) view.findViewById(R.id.form_element_name);
            holder.indent = (RelativeLayout) view.findViewById(R.id.indentation);
            holder.check = (IconTextView) view.findViewById(R.id.check);
            view.setTag(holder);
        } else {
            holder = (SelectFieldsListViewHolder) view.getTag();
        }

        // optString returns "" for a missing key, so an element without a type gets no indent
        // change and can never be checked.
        String type = element.optString("type");
        String fieldNumber = element.optString("number");
        String fieldName = element.optString("name");

        // indentation
        if (type.equals("parent")) {
            holder.indent.getLayoutParams().width = 0;
        } else if (type.equals("child")) {
            holder.indent.getLayoutParams().width = 20;
        } else if (type.equals("field")) {
            holder.indent.getLayoutParams().width = 40;
        }

        // name/number
        if (showFieldNumbers) {
            // For example, number "2.1" and name "Age" give "2.1  Age".
            fieldName = fieldNumber + "  " + fieldName;
        }
        holder.nameLabel.setText(fieldName);

        // highlight/check field that has already been selected
        if (type.equals("field") && fieldIds.contains(element.optString("id"))) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
