/*
 * Shows one text row per string in the given array, inflating new_scoop_where_to_start_list_single
 * and filling its start_name label; a holder stored in each row's tag lets recycled rows skip
 * findViewById.
 */
package com.zaldetec.scoop.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaldetec.scoop.R;

public class NewScoopWhereToStartListAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] names;

    public NewScoopWhereToStartListAdapter(Activity context, String[] names) {
        super(context, R.layout.new_scoop_where_to_start_list_single, names);
        this.context = context;
        this.names = names;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CrewListViewHolder viewHolder;

        // Reads the array kept here rather than calling getItem; it is the same array given to the
        // superclass.
        String name = names[position];

        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            // Passing false with the parent supplies layout params without attaching, which the
            // list does itself.
            convertView = inflater.inflate(R.layout.new_scoop_where_to_start_list_single, parent, false);
            viewHolder = new CrewListViewHolder();
            viewHolder.nameLabel = (TextView) convertView.findViewById(R.id.start_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CrewListViewHolder) convertView.getTag();
        }
        viewHolder.nameLabel.setText(name);

        return convertView;
    }

    /**
     * Caches the label lookup once per inflated row.
     */
    private class CrewListViewHolder {
        TextView nameLabel;
    }

}
