/*
 * Shows help text as one row in a scoop section list, reusing the recycled view when one is given
 * and otherwise inflating the help layout.
 */
package com.zaldetec.scoop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.ScoopSectionAdapter;

public class ScoopSectionHelpText implements ScoopSectionListItem {
  private String helpText;

  public ScoopSectionHelpText(String helpText) {
    this.helpText = helpText;
  }

  @Override
  public int getViewType() {
    // Returns the help row's ordinal from the scoop section adapter's RowType enum, so the adapter
    // can match recycled views to this row kind.
    return ScoopSectionAdapter.RowType.SCOOP_SECTION_HELP.ordinal();
  }

  @Override
  public View getView(LayoutInflater inflater, View convertView, int position, boolean isNoResultsSearch) {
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
