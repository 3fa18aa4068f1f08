/*
 * Renders a heading row in a form field list. It fills a recycled or newly inflated view with the
 * field's name and an order label, and shows a help icon that opens a dialog with the field's help
 * text. The row type comes from the adapter's RowType enum, which lets the adapter keep this row's
 * views apart from other row kinds when it recycles them.
 */
package com.zaldetec.scoop.ui;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.ScoopFilterFieldActivity;
import com.zaldetec.scoop.adapters.FormFieldAdapter;
import com.zaldetec.scoop.models.FormFieldEntity;
import com.zaldetec.scoop.util.ScoopIcon;

public class FormFieldHeadingItem implements FormFieldListItem {
  /**
   * Text shown in the number view, which is visible only when autoFieldNumbering is true.
   */
  private final String order;
  private ScoopFilterFieldActivity activity;
  private FormFieldEntity formField;
  private boolean autoFieldNumbering = false;

  public FormFieldHeadingItem(FormFieldEntity formField, String order, boolean autoFieldNumbering,
                              ScoopFilterFieldActivity activity) {
    this.formField= formField;
    this.order = order;
    this.activity = activity;
    this.autoFieldNumbering = autoFieldNumbering;
  }

  @Override
  public int getViewType() {
    return FormFieldAdapter.RowType.FORM_FIELD_HEADING.ordinal();
  }

  @Override
  public View getView(LayoutInflater inflater, View convertView, int position) {
    View view = null;
    // A recycled view may still hold another row's state, so every widget below has its text,
    // visibility and listener set again on each call.
    if (convertView == null)
      view = inflater.inflate(R.layout.old_scoop_field_heading_item, null);
    else
      view = convertView;

    TextView txtOrder = (TextView) view.findViewById(R.id.number);
    TextView txtName = (TextView) view.findViewById(R.id.text);
    TextView helpIcon = (TextView)view.findViewById(R.id.help_icon);
    // The help glyph is a character from the bundled icon font, so this typeface must be set for
    // the icon string to render as an icon.
    helpIcon.setTypeface(Typeface.createFromAsset(activity.getAssets(), "scoop-icon-set.ttf"));
    helpIcon.setText(ScoopIcon.getIconString("question-help"));

    if (autoFieldNumbering) {
      txtOrder.setVisibility(View.VISIBLE);
    } else {
      txtOrder.setVisibility(View.GONE);
    }

    // Help text made only of whitespace counts as empty: replaceFirst strips the trailing run, so
    // "  \n" becomes "" and the icon is hidden.
    if (formField.getHelpText() == null || formField.getHelpText().replaceFirst("\\s+$", "").length() == 0) {
      helpIcon.setVisibility(View.GONE);
    } else {
      helpIcon.setVisibility(View.VISIBLE);
    }

    helpIcon.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The dialog is themed through a ContextThemeWrapper. The close button has a null
        // listener, so pressing it only dismisses the dialog, and tapping outside dismisses it
        // too.
        ContextThemeWrapper ctw = new ContextThemeWrapper( activity, R.style.CustomDialogTheme);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctw);
        alertDialogBuilder.setMessage(formField.getHelpText())
                .setPositiveButton(activity.getResources().getString(R.string.close),null);
        AlertDialog alert = alertDialogBuilder.create();
        alert.setCanceledOnTouchOutside(true);
        alert.show();
      }
    });

    txtName.setText(formField.getName());
    txtOrder.setText(order);
    return view;
  }
}
