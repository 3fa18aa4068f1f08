/*
 * Builds the list row that offers to add another instance of a form section. getView reuses or
 * inflates the row, labels its button with the quoted section name (shortened to ten characters),
 * and on tap passes the form section, the row position and the parent section id to the activity's
 * addScoopSectionInstance.
 */
package com.zaldetec.scoop.ui.form;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.ScoopFormSectionFieldAdapter;
import com.zaldetec.scoop.models.FormSectionEntity;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionAndFieldsActivity;

public class ScoopFormAddSectionItem implements ScoopFormSectionAndFieldInterface {

    private FormSectionEntity formSection;
    private ScoopFormSectionAndFieldsActivity activity;
    /**
     * Id of the enclosing section, forwarded unchanged when the row is tapped.
     */
    private String parentSectionId;

    public ScoopFormAddSectionItem(FormSectionEntity field,
                                  ScoopFormSectionAndFieldsActivity a,
                                  String parentId)
    {
        this.formSection = field;
        this.activity = a;
        this.parentSectionId = parentId;
    }

    @Override
    public int getViewType(){
        return ScoopFormSectionFieldAdapter.RowType.SCOOP_SECTION_ADD.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, final int position){
        View v = convertView;
        if (v == null) {
            v = inflater.inflate(R.layout.scoop_form_section_add_item, null);
        }

        TextView addButton = (TextView)v.findViewById(R.id.add_button);

        String sectionName = formSection.getName();
        int maxSize = 10;
        // Example: "Site inspection" (15 characters) becomes "Site inspe..."; a name of exactly
        // ten characters is shown whole.
        if (sectionName.length() > maxSize)
            sectionName = sectionName.substring(0, maxSize) + "...";

        addButton.setText( activity.getResources().getString(R.string.add_another, "\"" + sectionName + "\""));

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.addScoopSectionInstance(formSection, position, parentSectionId);
            }
        });

        return v;
    }
}
