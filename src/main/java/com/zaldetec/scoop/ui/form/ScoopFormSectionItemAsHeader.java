/*
 * Renders a section's header row in the form list: the bold section name, an optional auto-number
 * label, an optional score, an optional completion bar and a help icon. Each getView reloads the
 * scoop by id to decide whether a long press on the name may call the activity's editSectionName
 * with the row position. The name, number, help text and long-press listener are set only when the
 * section has a linked form section; otherwise those views are left as they are.
 */
package com.zaldetec.scoop.ui.form;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.ScoopFormSectionFieldAdapter;
import com.zaldetec.scoop.customViews.FlatProgressBar;
import com.zaldetec.scoop.customViews.ScoreView;
import com.zaldetec.scoop.models.FormSectionEntity;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopSectionEntity;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionAndFieldsActivity;
import com.zaldetec.scoop.util.ScoopIcon;

public class ScoopFormSectionItemAsHeader implements ScoopFormSectionAndFieldInterface{

    private ScoopSectionEntity scoopSection;
    /**
     * Placed before the section order in the number label.
     */
    private String prefix;

    private ScoopFormSectionAndFieldsActivity activity;

    private boolean autoFieldNumbering;
    private boolean showProgress;

    /**
     * Used on every bind to look up the scoop for its form_edit permission.
     */
    private String scoopId;

    /**
     * Written in getView and read by the long-press listener, so it holds the permission from the
     * most recent bind.
     */
    private boolean canEditForm;

    public ScoopFormSectionItemAsHeader(ScoopSectionEntity scoopSection,
                                        String mrPrefix,
                                        String scoopId,
                                        boolean autoFieldNumbering,
                                        ScoopFormSectionAndFieldsActivity a,
                                        boolean showProgress){
        this.scoopSection = scoopSection;
        this.prefix = mrPrefix;
        this.scoopId = scoopId;
        this.activity = a;
        this.autoFieldNumbering = autoFieldNumbering;
        this.showProgress = showProgress;
    }

    @Override
    public int getViewType(){
        return ScoopFormSectionFieldAdapter.RowType.SCOOP_SECTION.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, final int position){
        View v = convertView;
        if (v == null) {
            v = inflater.inflate(R.layout.scoop_section_item_as_header, null);
        }

        TextView name = (TextView) v.findViewById(R.id.name);
        TextView numberLabel = (TextView)v.findViewById(R.id.ordering);
        FlatProgressBar bar = (FlatProgressBar) v.findViewById(R.id.progressBar);
        LinearLayout progressContainer = (LinearLayout) v.findViewById(R.id.progressContainer);
        TextView helpIcon = (TextView) v.findViewById(R.id.help_icon);
        ScoreView scoreView = (ScoreView) v.findViewById(R.id.scoreView);

        Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "scoop-icon-set.ttf");
        helpIcon.setTypeface(myTypeface);
        helpIcon.setText(ScoopIcon.getIconString("question-help"));

        // Reset before the lookup so that a scoop which cannot be found leaves renaming off,
        // rather than keeping an earlier value.
        canEditForm = false;
        Scoop scoop = Scoop.getScoopbyId(scoopId);
        if(null != scoop)
            canEditForm = scoop.getPermissions().optBoolean("form_edit");

        // Unlike field headings, a failed section still shows its value text alongside failed
        // mode, with no specific fail message.
        if(scoopSection.isShowScore()){
            scoreView.setVisibility(View.VISIBLE);
            scoreView.setValueText(scoopSection.getScoreValue());
            scoreView.setFailedMode(scoopSection.isFailed());
        }else{
            scoreView.setVisibility(View.GONE);
        }
        // Fixed at construction. When true, the bar is given the section's completion progress as
        // is.
        if(showProgress) {
            progressContainer.setVisibility(View.VISIBLE);
            bar.setProgress(scoopSection.getCompletionProgress());
        }else{
            progressContainer.setVisibility(View.GONE);
        }

        if(autoFieldNumbering)
            numberLabel.setVisibility(View.VISIBLE);
        else
            numberLabel.setVisibility(View.GONE);

        // The form section supplies the order and help text. Without it, only the score, progress,
        // label visibility and help glyph are set.
        final FormSectionEntity formSection = scoopSection.getFormSection();

        if(null != formSection) {

            String label = scoopSection.sectionName();

            // Wrapping the label in a b tag and parsing it as HTML renders the name in bold.
            name.setText(Html.fromHtml("<b>"+label+"</b>"));

            // Example: prefix "2." and section order 4 give "2.4.".
            String formattedNumber = prefix + formSection.getSectionOrder() + ".";
            numberLabel.setText(formattedNumber);

            name.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(canEditForm)
                        activity.editSectionName(scoopSection, position);
                    return false;
                }
            });

            String helpText = formSection.getUserHelpText();
            // Trailing whitespace is stripped before the emptiness check. An empty help text makes
            // the icon INVISIBLE rather than GONE, so it keeps its space in the row layout.
            if(null != helpText && helpText.replaceFirst("\\s+$","").length() != 0) {
                helpIcon.setVisibility(View.VISIBLE);
            } else {
                helpIcon.setVisibility(View.INVISIBLE);
            }

            helpIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.CustomDialogTheme);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
                    builder.setMessage(formSection.getUserHelpText())
                            .setPositiveButton(activity.getResources().getString(R.string.close), null);
                    AlertDialog info = builder.create();
                    info.setCanceledOnTouchOutside(true);
                    info.show();
                }
            });
        }
        return v;
    }

    /**
     * Returns the section instance this header was built for.
     */
    public ScoopSectionEntity getScoopSection(){
        return scoopSection;
    }

}
