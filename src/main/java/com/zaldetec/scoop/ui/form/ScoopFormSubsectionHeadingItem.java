/*
 * Builds and binds one list row for a subsection heading inside a scoop's section-and-field list,
 * and reports its row type so the adapter can recycle views of the same kind. The constructor
 * fixes the form and scoop sections, the order text and the permission flags. The owner sets the
 * public fields, and every bind reads them, so they must be updated before the row is redrawn.
 * getView sets the score, progress, help, duplicate number and action controls from those values,
 * and passes edits and removals back to the owning activity along with the row position.
 */
package com.zaldetec.scoop.ui.form;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.IconTextView;
import android.widget.TextView;

import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.DialogListAdapter;
import com.zaldetec.scoop.adapters.ScoopFormSectionFieldAdapter;
import com.zaldetec.scoop.customViews.FlatProgressBar;
import com.zaldetec.scoop.customViews.ScoreView;
import com.zaldetec.scoop.models.FormSectionEntity;
import com.zaldetec.scoop.models.ScoopSectionEntity;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionAndFieldsActivity;
import com.zaldetec.scoop.util.DialogListAction;
import com.zaldetec.scoop.util.ScoopIcon;

import java.util.ArrayList;
import java.util.List;

public class ScoopFormSubsectionHeadingItem implements ScoopFormSectionAndFieldInterface {

    private final FormSectionEntity formSection;
    private ScoopSectionEntity scoopSection;
    private final String order;
    /**
     * Read in getView: keeps the action button visible for duplicable sections even when the form
     * cannot be edited.
     */
    public boolean showDeleteView = true;
    /**
     * Marks this heading as an extra copy of a repeatable subsection; it shows the bracketed index
     * and is required before the delete action is offered.
     */
    public boolean showDupNumber = false;
    /**
     * Blanks the order text only when the section can also be duplicated and the form is editable.
     */
    public boolean hideSectionNumber = false;
    /**
     * Printed in brackets when showDupNumber is set, e.g. 2 shows "[2]".
     */
    public int currentIndex;
    private ScoopFormSectionAndFieldsActivity activity;
    private boolean canEditForm;
    private boolean autoFieldNumbering;
    private boolean showProgress;
    private boolean canDeleteForm;

    public ScoopFormSubsectionHeadingItem(final FormSectionEntity section, final ScoopSectionEntity scoopSection,
                                          final String order, final boolean canEditForm, final boolean autoFieldNumbering,
                                          final ScoopFormSectionAndFieldsActivity activity,
                                          final boolean showProgress, final boolean canDeleteForm) {
        this.formSection = section;
        this.scoopSection = scoopSection;
        this.order = order;
        this.activity = activity;
        this.canEditForm = canEditForm;
        this.autoFieldNumbering = autoFieldNumbering;
        this.showProgress = showProgress;
        this.canDeleteForm = canDeleteForm;
    }

    /**
     * The ordinal lets the adapter pair this row only with views inflated for the same heading
     * layout.
     */
    @Override
    public int getViewType() {
        return ScoopFormSectionFieldAdapter.RowType.SCOOP_SUBSECTION_HEADING.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View contentview, final int position) {
        // A recycled row is rebound in place, and every control below is set on both branches of
        // its flag, so nothing from a previous row carries over.
        View view = contentview;
        if (view == null) {
            view = inflater.inflate(R.layout.scoop_subsection_heading_item, null);
        }
        final IconTextView deleteButton = (IconTextView) view.findViewById(R.id.delete_button);
        final TextView orderLabel = (TextView) view.findViewById(R.id.order_label);
        final TextView sectionNameView = (TextView) view.findViewById(R.id.section_name);
        final TextView helpIcon = (TextView) view.findViewById(R.id.help_icon);
        final FlatProgressBar fieldCompletionBar = (FlatProgressBar) view.findViewById(R.id.completion_progres_bar);
        TextView orderSeparator = (TextView) view.findViewById(R.id.order_separator);
        ScoreView scoreView = (ScoreView) view.findViewById(R.id.scoreView);
        final TextView repeatableNumber = (TextView) view.findViewById(R.id.subsection_repeatable_number);

        // The help glyph is drawn from the icon font loaded from the app's assets.
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "scoop-icon-set.ttf");
        helpIcon.setTypeface(font);
        helpIcon.setText(ScoopIcon.getIconString("question-help"));

        if (scoopSection.isShowScore()) {
            scoreView.setVisibility(View.VISIBLE);
            scoreView.setValueText(scoopSection.getScoreValue());
            scoreView.setFailedMode(scoopSection.isFailed());
        } else {
            scoreView.setVisibility(View.GONE);
        }

        if (showProgress) {
            fieldCompletionBar.setVisibility(View.VISIBLE);
            fieldCompletionBar.setProgress(scoopSection.getCompletionProgress());
        } else {
            fieldCompletionBar.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the other
        // controls.
        if (formSection.getCanDuplicate() && (canEditForm || showDeleteView)) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.INVISIBLE);
        }

        //show order label only with auto field numbering
        if (autoFieldNumbering) {
            orderLabel.setVisibility(View.VISIBLE);
            orderSeparator.setVisibility(View.VISIBLE);
        } else {
            orderLabel.setVisibility(View.GONE);
            orderSeparator.setVisibility(View.GONE);
        }

        // Trailing whitespace is stripped before the length test, so help text made only of spaces
        // or newlines, e.g. "  \n", leaves the icon hidden, as does null text.
        if (formSection.getUserHelpText() != null && formSection.getUserHelpText().replaceFirst("\\s+$", "").length() != 0) {
            helpIcon.setVisibility(View.VISIBLE);
        } else {
            helpIcon.setVisibility(View.GONE);
        }

        // Shows the help text in a themed dialog that closes from its button or from a touch
        // outside it.
        helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.CustomDialogTheme);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctw);
                alertDialogBuilder
                        .setMessage(formSection.getUserHelpText())
                        .setPositiveButton(activity.getResources().getString(R.string.close), null);

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            }
        });

        if (showDupNumber) {
            repeatableNumber.setVisibility(View.VISIBLE);
            repeatableNumber.setText("[" + currentIndex + "]");
        } else {
            repeatableNumber.setVisibility(View.GONE);
        }

        sectionNameView.setText(scoopSection.sectionName());
        // Returning false leaves the long press unconsumed, so other long-click handling still
        // receives it; without edit rights the press does nothing here.
        sectionNameView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (canEditForm) {
                    activity.editSectionName(scoopSection, position);
                }
                return false;
            }
        });

        // Visibility was already set from autoFieldNumbering; here only the text changes, e.g. a
        // duplicable section in an editable form with hideSectionNumber shows an empty label.
        if (formSection.getCanDuplicate() && hideSectionNumber && canEditForm) {
            orderLabel.setText("");
        } else {
            orderLabel.setText(order);
        }

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Edit is added before delete, so when both are present edit is index 0 and delete
                // is index 1; the click handler below relies on that order.
                List<DialogListAction> actions = new ArrayList<>();
                if (canEditForm) {
                    actions.add(new DialogListAction(activity.getResources().getString(R.string.popup_edit_name),
                            Iconify.IconValue.fa_pencil.formattedName()));
                }
                if (canDeleteForm && showDupNumber) {
                    actions.add(new DialogListAction(activity.getResources().getString(R.string.delete_string),
                            Iconify.IconValue.fa_trash_o.formattedName()));
                }

                DialogListAdapter sectionActionsAdapter = new DialogListAdapter(activity, actions);
                ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.CustomDialogTheme);
                AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
                builder.setTitle(activity.getResources().getString(R.string.section_actions));
                builder.setAdapter(sectionActionsAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // These conditions mirror how the list was built: with both actions, which
                        // picks one; with one action any tap runs it; with neither the list is
                        // empty and nothing is called.
                        if (canDeleteForm && showDupNumber && canEditForm) {
                            if (which == 1) {
                                activity.removeScoopSectionInstance(formSection, scoopSection, position);
                            } else if (which == 0) {
                                activity.editSectionName(scoopSection, position);
                            }
                        } else if (canEditForm) {
                            activity.editSectionName(scoopSection, position);
                        } else if (canDeleteForm && showDupNumber) {
                            activity.removeScoopSectionInstance(formSection, scoopSection, position);
                        }
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            }
        });

        return view;
    }

    /**
     * Gives the owner the scoop section bound to this heading.
     */
    public ScoopSectionEntity getScoopSection() {
        return scoopSection;
    }

}
