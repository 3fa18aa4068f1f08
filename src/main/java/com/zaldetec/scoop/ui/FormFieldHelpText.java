/*
 * Shows a block of help text as one row in a form field list, reusing the adapter's recycled view
 * when one is given and otherwise inflating the help layout.
 */
package com.zaldetec.scoop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.FormFieldAdapter;

public class FormFieldHelpText implements FormFieldListItem {
  private String helpText;

  public FormFieldHelpText(String helpText) {
    this.helpText = helpText;
  }

  @Override
  public int getViewType() {
    // Returns the help row's ordinal from the adapter's RowType enum, so the adapter can match
    // recycled views to this row kind.
    return FormFieldAdapter.RowType.FORM_FIELD_HELP.ordinal();
  }

  @Override
  public View getView(LayoutInflater inflater, View convertView, int position) {
    View view = null;
    if (convertView == null)
      view = inflater.inflate(R.layout.scoop_section_help, null);
    else
      view = convertView;

    TextView txtHelpText = (TextView) view.findViewById(R.id.help_text);
    txtHelpText.setText(helpText);

    return view;
  }
}
