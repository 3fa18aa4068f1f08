/*
 * Supplies the "add another" row of a section list. getViewType reports the add-row type so that
 * only matching views are recycled into it, and getView labels the button with the section name
 * and makes a tap ask the activity to add a section instance at this row's position.
 */
package com.zaldetec.scoop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.FormSectionActivity;
import com.zaldetec.scoop.adapters.ScoopSectionAdapter;
import com.zaldetec.scoop.models.FormSectionEntity;

public class AddSectionItem implements ScoopSectionListItem {

    private FormSectionEntity formSection;
    private FormSectionActivity activity;

    public AddSectionItem(FormSectionEntity formSection, FormSectionActivity activity) {
        this.formSection = formSection;
        this.activity = activity;
    }

    @Override
    public int getViewType() {
        return ScoopSectionAdapter.RowType.SCOOP_SECTION_ADD.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, final int position,
                        final boolean isSelected) {
        View view;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's XML layout parameters are not
            // applied.
            view = inflater.inflate(R.layout.scoop_section_add_item, null);
        } else {
            view = convertView;
        }

        TextView addButton = (TextView) view.findViewById(R.id.add_button);

        // Shorten section title if necessary
        String sectionTitle = formSection.getName();
        // A name longer than ten characters keeps its first ten plus "...", so "Inspection Notes"
        // becomes "Inspection...", while a name of exactly ten characters stays whole.
        String sectionNameSubstring = sectionTitle.length() > 10 ?
            sectionTitle.substring(0, 10) + "..." : sectionTitle;

        addButton.setText(activity.getResources().getString(R.string.add_another, " \""
            + sectionNameSubstring + "\""));

        // A new listener is set on every bind, replacing any left on a recycled view, so a click
        // uses this item's section and position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.addScoopSectionInstance(formSection, position);
            }
        });

        return view;
    }
}
