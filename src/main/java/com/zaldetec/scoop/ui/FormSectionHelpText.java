/*
 * Shows a section's help text as one row in a form section list, filling a recycled view or
 * inflating the help layout when none is given.
 */
package com.zaldetec.scoop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.FormSectionAdapter;

public class FormSectionHelpText implements FormSectionListItem {
  private String helpText;

  public FormSectionHelpText(String helpText) {
    this.helpText = helpText;
  }

  @Override
  public int getViewType() {
    // Returns the help row's ordinal from the section adapter's RowType enum, so the adapter can
    // match recycled views to this row kind.
    return FormSectionAdapter.RowType.FORM_SECTION_HELP.ordinal();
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
