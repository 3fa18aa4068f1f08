/*
 * Renders a text form field row whose checkbox chooses between exact and contains matching for
 * that field. Per-field query objects live in the activity's static formFieldMap, keyed by UUID,
 * and formFieldSet records which UUIDs have one. getView reads both to set the checkbox, and each
 * click writes the updated object back to both.
 */
package com.zaldetec.scoop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.ScoopFilterFieldActivity;
import com.zaldetec.scoop.adapters.FormFieldAdapter;
import com.zaldetec.scoop.models.FormFieldEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class FormFieldTextItem implements FormFieldListItem {
  private ScoopFilterFieldActivity activity;
  private FormFieldEntity formField;
  private String fieldOrder;
  public boolean showDeleteView = true;

  private CheckBox checkBox;
  /**
   * Query object holding form_field_id and query_type. It is either the shared object from
   * formFieldMap or a fresh one built in getView.
   */
  private JSONObject jsonObject;

  public FormFieldTextItem(FormFieldEntity formField, String fieldOrder,
                           ScoopFilterFieldActivity activity) {
    this.formField = formField;
    this.fieldOrder = fieldOrder;
    this.activity = activity;
  }

  @Override
  public int getViewType() {
    return FormFieldAdapter.RowType.FORM_TEXT_FIELD.ordinal();
  }

  @Override
  public View getView(LayoutInflater inflater, View convertView, final int position) {
    View view = null;
    if (convertView == null)
      view = inflater.inflate(R.layout.form_field_text_item, null);
    else
      view = convertView;

    checkBox = ((CheckBox) view.findViewById(R.id.checkbox));

    String fieldId = formField.getUuid();

    if (ScoopFilterFieldActivity.formFieldSet.contains(fieldId)) {
      jsonObject = ScoopFilterFieldActivity.formFieldMap.get(fieldId);
      try {
        // Checked only when the stored query_type equals "exact". A missing key throws
        // JSONException, and the box then falls back to unchecked.
        checkBox.setChecked(jsonObject.get("query_type").equals("exact"));
      } catch (JSONException e) {
        checkBox.setChecked(false);
        System.out.println("logcat " + e);
      }
    } else {
      // A new object gets only the field id, and query_type is added on the first click.
      jsonObject = new JSONObject();
      try {
        jsonObject.put("form_field_id", fieldId);
      } catch (JSONException e) {
        System.out.println("logcat " + e);
      }
      checkBox.setChecked(false);
    }

    checkBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        boolean checked = ((CheckBox) v).isChecked();
        try {
          if (checked) {
            jsonObject.put("query_type", "exact");
          } else {
            jsonObject.put("query_type", "contains");
          }
        } catch (JSONException e) {

        }
        // Storing the object and its UUID lets a later getView find the field and restore the
        // checkbox from query_type.
        ScoopFilterFieldActivity.formFieldMap.put(formField.getUuid(), jsonObject);
        ScoopFilterFieldActivity.formFieldSet.add(formField.getUuid());
      }
    });

    return view;
  }
}
