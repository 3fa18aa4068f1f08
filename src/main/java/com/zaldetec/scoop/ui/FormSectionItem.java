/*
 * Renders one form section row with its name, an optional number label and a help icon, and opens
 * the next screen when the row is tapped. A section that contains subsections opens another
 * section list, while a leaf section opens its field list. Both screens are started for a result
 * with the request code given to the constructor, and both receive the form values and a number
 * prefix, so nested labels build up level by level.
 */
package com.zaldetec.scoop.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.IconTextView;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.ScoopFilterFieldActivity;
import com.zaldetec.scoop.activities.ScoopFilterSectionActivity;
import com.zaldetec.scoop.adapters.FormSectionAdapter;
import com.zaldetec.scoop.models.FormSectionEntity;
import com.zaldetec.scoop.util.ScoopIcon;

public class FormSectionItem implements FormSectionListItem {
  public boolean showDeleteView = true;
  public boolean showDuplicateNumberView = true;
  public int currentIndex;
  private FormSectionEntity formSection;
  /**
   * Number prefix inherited from enclosing sections. It is prepended to this section's order to
   * form its label.
   */
  private String prefix;
  private String formSectionParentId;
  private String formValues;
  private ScoopFilterSectionActivity activity;
  private boolean autoFieldNumbering;
  /**
   * Request code passed to startActivityForResult when a child screen opens.
   */
  private int FILTER_FIELD_CODE;

  public FormSectionItem(FormSectionEntity formSection, String formValues,
                         String prefix, String formSectionParentId,
                         boolean autoFieldNumbering,int FILTER_FIELD_CODE,
                         ScoopFilterSectionActivity activity) {
    this.formSection = formSection;
    this.prefix = prefix;
    this.formSectionParentId = formSectionParentId;
    this.formValues = formValues;
    this.activity = activity;
    this.autoFieldNumbering = autoFieldNumbering;
    this.FILTER_FIELD_CODE= FILTER_FIELD_CODE;
  }

  @Override
  public int getViewType() {
    return FormSectionAdapter.RowType.FORM_SECTION.ordinal();
  }

  @Override
  public View getView(LayoutInflater inflater, View convertView, int position) {
    View view = null;
    if (convertView == null)
      view = inflater.inflate(R.layout.old_scoop_section_item, null);
    else
      view = convertView;

    TextView txtName = (TextView) view.findViewById(R.id.text);
    final TextView txtOrder = (TextView) view.findViewById(R.id.number);
    IconTextView btnDelete = (IconTextView) view.findViewById(R.id.delete_button);
    TextView helpIcon = (TextView)view.findViewById(R.id.help_icon);
    helpIcon.setTypeface(Typeface.createFromAsset(activity.getAssets(), "scoop-icon-set.ttf"));
    helpIcon.setText(ScoopIcon.getIconString("question-help"));

    if (autoFieldNumbering) {
      txtOrder.setVisibility(View.VISIBLE);
    } else {
      txtOrder.setVisibility(View.GONE);
    }

    txtName.setText(formSection.getName());
    // For example, prefix "2." and section order 3 give the label "2.3."; an empty prefix with
    // order 3 gives "3.".
    txtOrder.setText(prefix + formSection.getSectionOrder() + ".");

    // Trailing whitespace is stripped before the length check, so help text made only of spaces or
    // newlines hides the icon.
    if (formSection.getUserHelpText() == null || formSection.getUserHelpText().replaceFirst("\\s+$", "").length() == 0) {
      helpIcon.setVisibility(View.GONE);
    } else {
      helpIcon.setVisibility(View.VISIBLE);
    }

    helpIcon.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The close button has a null listener, so it only dismisses the dialog, and tapping
        // outside dismisses it too.
        ContextThemeWrapper ctw = new ContextThemeWrapper( activity, R.style.CustomDialogTheme);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctw);
        alertDialogBuilder.setMessage(formSection.getUserHelpText())
                .setPositiveButton(activity.getResources().getString(R.string.close),null);
        AlertDialog alert = alertDialogBuilder.create();
        alert.setCanceledOnTouchOutside(true);
        alert.show();
      }
    });

    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (formSection != null && formSection.getContainsSubsections()) {
          // Contains inner FormSections, show them in ScoopFilterSectionActivity
          Intent intent = new Intent(activity, ScoopFilterSectionActivity.class);
          intent.putExtra("app_id", formSection.getAppId());
          intent.putExtra("form_values", formValues);
          intent.putExtra("parent_id", formSection.getUuid());
          // The prefix grows only for a section with no parent id. For example, prefix "" and
          // order 2 pass "2." to the child list, while a nested section passes its own prefix on
          // unchanged.
          if (formSectionParentId == null) {
            intent.putExtra("prefix", prefix + formSection.getSectionOrder() + ".");
          } else {
            intent.putExtra("prefix", prefix);
          }
          activity.startActivityForResult(intent, FILTER_FIELD_CODE);
        } else {
          // Does not contain inner FormSections, show its fields in ScoopFilterFieldActivity
          Intent intent = new Intent(activity, ScoopFilterFieldActivity.class);
          // This is the same flag that shows or hides this row's number view.
          intent.putExtra("auto_field_numbering", autoFieldNumbering);
          intent.putExtra("form_values", formValues);
          intent.putExtra("form_section_id", formSection.getUuid());
          // The field screen always gets the extended prefix, so prefix "2." and order 1 give
          // "2.1.", matching this row's label.
          intent.putExtra("prefix", prefix + formSection.getSectionOrder() + ".");
          activity.startActivityForResult(intent, FILTER_FIELD_CODE);
        }
      }
    });
    return view;
  }
}
