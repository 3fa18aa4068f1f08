/*
 * Renders a selectable form field row whose checkbox adds the field to, or removes it from, the
 * activity's selection. The starting checked state comes from the activity's static formFieldSet,
 * keyed by field UUID. Each click calls addFieldEdit or removeFieldEdit on the activity with the
 * row's list position plus one.
 */
package com.zaldetec.scoop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.ScoopFilterFieldActivity;
import com.zaldetec.scoop.adapters.FormFieldAdapter;
import com.zaldetec.scoop.models.FormFieldEntity;

public class FormFieldItem implements FormFieldListItem {
  private ScoopFilterFieldActivity activity;
  private FormFieldEntity formField;
  private String fieldOrder;
  public boolean showDeleteView = true;

  private CheckBox checkBox;
  /**
   * The toggle state is kept on the item rather than the view, so it survives view recycling. It
   * is set to true whenever the field's UUID is found in formFieldSet.
   */
  private boolean checked = false;

  public FormFieldItem(FormFieldEntity formField, String fieldOrder,
                       ScoopFilterFieldActivity activity) {
    this.formField = formField;
    this.fieldOrder = fieldOrder;
    this.activity = activity;
  }

  @Override
  public int getViewType() {
    return FormFieldAdapter.RowType.FORM_FIELD.ordinal();
  }

  @Override
  public View getView(LayoutInflater inflater, View convertView, final int position) {
    View view = null;
    if (convertView == null)
      view = inflater.inflate(R.layout.form_field_item, null);
    else
      view = convertView;

    checkBox = ((CheckBox) view.findViewById(R.id.checkbox));

    if (ScoopFilterFieldActivity.formFieldSet.contains(formField.getUuid())) {
      checkBox.setChecked(true);
      checked = true;
    }

    // The state is applied on every call because a recycled checkbox may still show another row's
    // state.
    if (checked) {
      checkBox.setChecked(true);
    } else {
      checkBox.setChecked(false);
    }


    checkBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        checked = !checked;

        if (checked) {
          // The activity receives a one-based position, so row 0 is reported as 1.
          activity.addFieldEdit(formField, position + 1);
        } else {
          activity.removeFieldEdit(formField, position + 1);
          // Dropping the UUID from the shared set stops the next getView call from finding it and
          // forcing the box back to checked.
          ScoopFilterFieldActivity.formFieldSet.remove(formField.getUuid());
        }
      }
    });

    return view;
  }
}
