/*
 * Renders the heading row for one field instance of a scoop form and wires its actions. Each
 * getView reads the scoop's permissions into canEditForm and canDeleteForm. It then shows or hides
 * the score, number label, help icon, global icon and duplicate index, using the field entities
 * and the flags set by the caller. Taps open help or global-field dialogs. A long press on the
 * name, or the action menu, calls back into the activity to rename or remove this instance. The
 * public fields currentIndex, showDupNumber and showDeleteView must be set before getView runs to
 * take effect.
 */
package com.zaldetec.scoop.ui.form;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.IconTextView;
import android.widget.TextView;

import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.DialogListAdapter;
import com.zaldetec.scoop.adapters.ScoopFormSectionFieldAdapter;
import com.zaldetec.scoop.customViews.ScoreView;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.FormFieldEntity;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.models.ScoopSectionEntity;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionAndFieldsActivity;
import com.zaldetec.scoop.util.DialogListAction;
import com.zaldetec.scoop.util.ScoopIcon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ScoopFormFieldHeadingItem implements ScoopFormSectionAndFieldInterface {

    private ScoopFieldEntity scoopField;
    private final FormFieldEntity formField;
    private ScoopSectionEntity scoopSection;

    /**
     * Number label pieces: a non-null subsectionPrefix takes precedence over mainSectionPrefix,
     * and fieldSuffix is appended to whichever is used.
     */
    private final String mainSectionPrefix, subsectionPrefix, fieldSuffix;
    /**
     * Shown in brackets beside the name only while showDupNumber is true.
     */
    public int currentIndex;

    private ScoopFormSectionAndFieldsActivity activity;
    private boolean autoFieldNumbering;

    /**
     * Even when true, the delete entry appears only if the scoop also grants form_delete.
     */
    public boolean showDeleteView = true;
    public boolean showDupNumber = false;

    private DaoSession session = DBHelper.getInstance().getSession();
    /**
     * Both start false and are refreshed on every getView; if the scoop has no permissions object,
     * they keep the values from the previous bind.
     */
    private boolean canEditForm = false;
    private boolean canDeleteForm = false;

    public ScoopFormFieldHeadingItem(FormFieldEntity field,
                                     ScoopSectionEntity scoopSection,
                                     ScoopFieldEntity scoopField,
                                     String mainSectionPrefix,
                                     String subsectionPrefix,
                                     String fieldSuffix,
                                     boolean autoFieldNumbering,
                                     ScoopFormSectionAndFieldsActivity a){
        this.formField = field;
        this.scoopField = scoopField;
        this.scoopSection = scoopSection;
        this.mainSectionPrefix = mainSectionPrefix;
        this.subsectionPrefix = subsectionPrefix;
        this.fieldSuffix = fieldSuffix;
        this.activity = a;
        this.autoFieldNumbering = autoFieldNumbering;
    }

    @Override
    public int getViewType(){
        return ScoopFormSectionFieldAdapter.RowType.SCOOP_FIELD_HEADING.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, final int position){
        View v = convertView;
        if (v == null) {
            v = inflater.inflate(R.layout.scoop_field_heading_item, null);
        }

        // Reading the scoop on every bind means the flags reflect its permissions at the time the
        // row is drawn.
        Scoop scoop = Scoop.getScoopbyId(scoopField.getScoopId());
        JSONObject perms = scoop.getPermissions();
        if(perms != null) {
            // optBoolean yields false when the key is absent or not a boolean, so a missing
            // permission denies that action.
            canEditForm = perms.optBoolean("form_edit");
            canDeleteForm = perms.optBoolean("form_delete");
        }

        IconTextView actionButton = (IconTextView)v.findViewById(R.id.actions);
        TextView numberLabel = (TextView)v.findViewById(R.id.ordering);
        TextView fieldName = (TextView) v.findViewById(R.id.name);
        TextView helpIcon = (TextView)v.findViewById(R.id.help_icon);
        TextView dupNumber = (TextView)v.findViewById(R.id.field_repeatable_number);

        ScoreView scoreView = (ScoreView) v.findViewById(R.id.scoreView);
        IconTextView globalFieldIcon = (IconTextView)v.findViewById(R.id.global_icon);

        // The icon font and help glyph are applied on every bind, whether the view was inflated or
        // reused.
        Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "scoop-icon-set.ttf");
        helpIcon.setTypeface(myTypeface);
        helpIcon.setText(ScoopIcon.getIconString("question-help"));

        if(scoopField.isShowScore()) {
            scoreView.setVisibility(View.VISIBLE);
            scoreView.setFailedMode(scoopField.isFailed());

            // Fail messages follow a fixed priority: form failure, then parent-section failure,
            // then section failure. A failed field gets no value text, and if none of the three
            // flags is set, no fail message is set either.
            if (scoopField.isFailed()) {
                if (scoopField.isFailForm()) {
                    scoreView.setFailResource(R.string.failed_form_message);
                } else if (scoopField.isFailParentSection()) {
                    scoreView.setFailResource(R.string.failed_parent_section_message);
                } else if (scoopField.isFailSection()) {
                    scoreView.setFailResource(R.string.failed_section_message);
                }
            } else {
                scoreView.setValueText(scoopField.getScoreValue());
            }

        }else{
            scoreView.setVisibility(View.GONE);
        }

        // The action menu button appears only for duplicable fields, and only when the user may
        // edit or delete the form.
        if(formField.getCanDuplicate() && (canDeleteForm || canEditForm))
            actionButton.setVisibility(View.VISIBLE);
        else
            actionButton.setVisibility(View.GONE);

        if(autoFieldNumbering)
            numberLabel.setVisibility(View.VISIBLE);
        else
            numberLabel.setVisibility(View.GONE);

        String helpText = formField.getHelpText();
        // replaceFirst("\\s+$","") strips trailing whitespace, so help text made only of spaces or
        // newlines hides the icon.
        if(null != helpText && helpText.replaceFirst("\\s+$","").length() != 0)
            helpIcon.setVisibility(View.VISIBLE);
        else
            helpIcon.setVisibility(View.GONE);

        if (formField.getFieldIsGlobal())
            globalFieldIcon.setVisibility(View.VISIBLE);
        else
            globalFieldIcon.setVisibility(View.GONE);

        // Listeners are assigned on every bind, replacing any left on a reused view.
        globalFieldIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.CustomDialogTheme);
                AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
                builder.setMessage(activity.getResources().getString(R.string.global_field_hover))
                        .setPositiveButton(activity.getResources().getString(R.string.close), null);
                AlertDialog editNameDialog = builder.create();
                editNameDialog.setCanceledOnTouchOutside(true);
                editNameDialog.show();

            }
        });

        helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.CustomDialogTheme);
                AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
                builder.setMessage(formField.getHelpText())
                        .setPositiveButton(activity.getResources().getString(R.string.close), null);
                AlertDialog editNameDialog = builder.create();
                editNameDialog.setCanceledOnTouchOutside(true);
                editNameDialog.show();
            }
        });


        boolean fieldIsRequired = formField.getIsMandatory();
        if(showDupNumber) {
            //show the current index of the field if it is duplicated
            dupNumber.setVisibility(View.VISIBLE);
            dupNumber.setText("[" + currentIndex + "]");
        } else {
            dupNumber.setVisibility(View.GONE);
        }

        // Mandatory fields get a red asterisk, rendered by parsing the name plus a font tag with
        // Html.fromHtml.
        if(fieldIsRequired)
            fieldName.setText(Html.fromHtml(scoopField.fieldName() + " <font color=\"red\">*</font>"));
        else
            fieldName.setText(scoopField.fieldName());

        fieldName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(canEditForm)
                    activity.editFieldName(scoopField);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // Example: subsectionPrefix "2.1." with fieldSuffix "3" gives "2.1.3". With
        // subsectionPrefix null, mainSectionPrefix "2." gives "2.3".
        String formattedNumber = subsectionPrefix != null ? subsectionPrefix + fieldSuffix : mainSectionPrefix + fieldSuffix;
        numberLabel.setText(formattedNumber);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Evaluated when the button is tapped, so it uses the permissions read by the
                // latest getView.
                final boolean showDeleteButton = canDeleteForm && showDeleteView;
                final List<DialogListAction> actions = new ArrayList<DialogListAction>();

                // Edit is added before delete; the click handler below relies on this order to map
                // the tapped index back to an action.
                if(canEditForm)
                    actions.add(new DialogListAction(activity.getResources().getString(R.string.popup_edit_name), Iconify.IconValue.fa_pencil.formattedName()));

                if(showDeleteButton)
                    actions.add(new DialogListAction(activity.getResources().getString(R.string.delete_string), Iconify.IconValue.fa_trash_o.formattedName()));

                DialogListAdapter dialogAdapter = new DialogListAdapter(activity, actions);

                ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.CustomDialogTheme);
                AlertDialog.Builder builder = new AlertDialog.Builder(ctw);

                builder.setTitle(activity.getResources().getString(R.string.field_actions));

                builder.setAdapter(dialogAdapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into actions. With both entries, 0 is edit and 1 is
                        // delete. With one entry, the flags decide what index 0 means: for
                        // example, if only delete is allowed, actions holds just delete and 0
                        // removes the instance.
                        if(showDeleteButton && canEditForm){
                            if(which == 0)
                                activity.editFieldName(scoopField);
                            else if(which == 1)
                                activity.removeScoopFieldInstance(formField, scoopSection, scoopField, position);
                        }else if(showDeleteButton) {
                            activity.removeScoopFieldInstance(formField, scoopSection, scoopField, position);
                        }else if(canEditForm){
                            activity.editFieldName(scoopField);
                        }

                    }
                });

                AlertDialog editNameDialog = builder.create();
                editNameDialog.setCanceledOnTouchOutside(true);
                editNameDialog.show();

            }
        });

        return v;
    }

    public ScoopFieldEntity getScoopField(){
        return scoopField;
    }

}
