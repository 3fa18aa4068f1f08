/*
 * Builds the list row that offers to add another instance of a repeatable form field. getView
 * reuses or inflates the row, labels it with the quoted field name (shortened to ten characters),
 * and on tap passes the field, its section, the row position and fieldNumber to the activity's
 * addScoopFieldInstance.
 */
package com.zaldetec.scoop.ui.form;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.ScoopFormSectionFieldAdapter;
import com.zaldetec.scoop.models.FormFieldEntity;
import com.zaldetec.scoop.models.ScoopSectionEntity;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionAndFieldsActivity;

public class ScoopFormAddFieldItem implements ScoopFormSectionAndFieldInterface {

    private ScoopSectionEntity scoopSection;
    private FormFieldEntity formField;
    private ScoopFormSectionAndFieldsActivity activity;
    /**
     * Passed unchanged to addScoopFieldInstance; nothing else here reads it.
     */
    private int fieldNumber;

    public ScoopFormAddFieldItem(FormFieldEntity field, ScoopSectionEntity section,
                                 ScoopFormSectionAndFieldsActivity a, int fieldNumber){
        this.formField = field;
        this.scoopSection = section;
        this.activity = a;
        this.fieldNumber = fieldNumber;
    }

    @Override
    public int getViewType(){
        return ScoopFormSectionFieldAdapter.RowType.SCOOP_FIELD_ADD.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, final int position){
        View v = convertView;
        // A given convertView is reused; the text and click listener are set again below, so a
        // reused row shows this item's data.
        if (v == null) {
            v = inflater.inflate(R.layout.scoop_field_add_item, null);
        }

        TextView addButton = (TextView)v.findViewById(R.id.add_button);

        String fieldName = formField.getName();

        // Example: "Temperature reading" becomes "Temperatur..."; names of ten characters or fewer
        // stay whole.
        if (fieldName.length() > 10)
            fieldName = fieldName.substring(0, 10) + "...";

        addButton.setText( activity.getResources().getString(R.string.add_another, "\"" + fieldName + "\""));

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.addScoopFieldInstance(formField, scoopSection, position, fieldNumber);
            }
        });

        return v;
    }
}
