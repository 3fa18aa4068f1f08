/*
 * Binds one row of a scoop's form-section list and routes taps on it. Each bind looks up the scoop
 * by id and reads its form_edit and form_delete permissions. It combines them with the duplicate
 * flag to decide whether the actions icon shows, so the caller should set currentIndex and
 * showDupNumber before the row is bound. Tapping the row opens the section-and-fields screen with
 * ids, prefix and index as extras. The actions dialog hands renaming or removal back to the owning
 * FormSectionActivity together with the row position.
 */
package com.zaldetec.scoop.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.IconTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.FormSectionActivity;
import com.zaldetec.scoop.adapters.DialogListAdapter;
import com.zaldetec.scoop.adapters.ScoopSectionAdapter;
import com.zaldetec.scoop.customViews.FlatProgressBar;
import com.zaldetec.scoop.customViews.ScoreView;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.FormFieldEntity;
import com.zaldetec.scoop.models.FormFieldEntityDao;
import com.zaldetec.scoop.models.FormSectionEntity;
import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopSectionEntity;
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFormSectionAndFieldsActivity;
import com.zaldetec.scoop.util.DialogListAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class ScoopSectionItem implements ScoopSectionListItem {

    /**
     * Section instance shown by this row; score, progress, name and the linked form section are
     * all read from it.
     */
    private ScoopSectionEntity scoopSection;
    /**
     * Numbering prefix such as "2.", placed before the form section's order in the number label
     * and passed on to the screens this row opens.
     */
    private String prefix;
    /**
     * Repeat number shown in brackets and sent as current_index, but only while showDupNumber is
     * set; nothing in this class assigns it.
     */
    public int currentIndex;
    private String scoopId;
    /**
     * Recomputed from permissions on every bind, so any value set from outside is overwritten by
     * getView.
     */
    public boolean showActionMenu = false;
    public boolean showDupNumber = false;
    /**
     * Both permission flags are refreshed in getView and read later by the click listeners, so a
     * tap uses the values from the most recent bind.
     */
    private boolean canEditForm;
    private boolean canDeleteForm = false;
    public boolean lastItem = false;
    /**
     * Null marks a top-level section; this decides whether the prefix is extended when a section
     * with subsections is opened.
     */
    private String formSectionParentId;
    private FormSectionActivity activity;
    private boolean autoFieldNumbering;

    public ScoopSectionItem(ScoopSectionEntity scoopSection, String prefix, String scoopId, String formSectionParentId, boolean autoFieldNumbering, FormSectionActivity activity){
        this.scoopSection = scoopSection;
        this.prefix = prefix;
        this.scoopId = scoopId;
        this.formSectionParentId= formSectionParentId;
        this.activity = activity;
        this.autoFieldNumbering = autoFieldNumbering;
    }

    @Override
    public int getViewType() {
        return ScoopSectionAdapter.RowType.SCOOP_SECTION.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, final int position, boolean showViewScoreAndProgress) {
        View view;
        if (convertView == null) {
            view = (View) inflater.inflate(R.layout.scoop_section_item, null);
        } else {
            view = convertView;
        }

        Scoop scoop = Scoop.getScoopbyId(scoopId);
        if (scoop == null ) {
            Timber.i( "ScoopSectionItem scoop null problem- - ScoopId: "+scoopId );
            Timber.e( new IllegalStateException("missing scoop "+scoopId));
            Toast.makeText(activity, R.string.resource_not_available, Toast.LENGTH_LONG).show();
            activity.finish();
            return null;
        }
        // optBoolean yields false for a missing key, and a null permissions object denies both
        // actions.
        canEditForm = scoop.getPermissions() != null && scoop.getPermissions().optBoolean("form_edit");
        canDeleteForm = scoop.getPermissions() != null && scoop.getPermissions().optBoolean("form_delete");
        // Example: edit denied and delete allowed on a row without showDupNumber gives false,
        // because delete is only offered on numbered duplicates.
        showActionMenu = canEditForm || (canDeleteForm && showDupNumber);

        final TextView sectionName = (TextView) view.findViewById(R.id.section_name);
        final TextView sectionNumber = (TextView) view.findViewById(R.id.section_number);
        final TextView prefixText = (TextView) view.findViewById(R.id.second_number);
        final IconTextView actions = (IconTextView) view.findViewById(R.id.actions);
        final ScoreView scoreView = (ScoreView) view.findViewById(R.id.score_view);
        final FlatProgressBar progressBar = (FlatProgressBar) view.findViewById(R.id.progress_bar);
        final TextView repeatableNumber = (TextView) view.findViewById(R.id.section_repeatable_number);

        // The progress bar appears only when the caller asks for score and progress, and it is
        // filled from the section's completion progress.
        if(showViewScoreAndProgress) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(scoopSection.getCompletionProgress());
        } else {
            progressBar.setVisibility(View.GONE);
        }

        if(scoopSection.isShowScore()) {
            scoreView.setVisibility(View.VISIBLE);
            // A failed subsection forces failed mode with the subsection message, whatever the
            // section's own isFailed value says.
            if(scoopSection.isHasFailedSubSection()) {
                scoreView.setFailResource(R.string.has_failed_subsection);
                scoreView.setValueText(scoopSection.getScoreValue());
                scoreView.setFailedMode(true);
            } else {
                scoreView.setFailResource(R.string.failed_section);
                scoreView.setValueText(scoopSection.getScoreValue());
                scoreView.setFailedMode(scoopSection.isFailed());
            }
        } else {
            scoreView.setVisibility(View.GONE);
        }
        // Number and prefix views are hidden together when auto numbering is off, although their
        // text is still set further down.
        if (autoFieldNumbering) {
            sectionNumber.setVisibility(View.VISIBLE);
            prefixText.setVisibility(View.VISIBLE);
        } else {
            sectionNumber.setVisibility(View.GONE);
            prefixText.setVisibility(View.GONE);
        }

        // The actions icon needs both a duplicable form section and at least one action the
        // dialog can offer.
        if (scoopSection.getFormSection().getCanDuplicate() && showActionMenu) {
            actions.setVisibility(View.VISIBLE);
        } else {
            actions.setVisibility(View.GONE);
        }

        FormSectionEntity formSection = scoopSection.getFormSection();
        // Duplicated instances get a bold name and a bracketed index, e.g. currentIndex 3 shows
        // "[3]". Both branches add a red asterisk when the section or a direct subsection has a
        // mandatory field.
        if (this.showDupNumber) {
            if (hasMandatoryFields(scoopSection, formSection, scoopId)) {
                sectionName.setText(Html.fromHtml("<b>" + scoopSection.sectionName() + "</b><font color=\"red\">*</font>"));
            } else {
                sectionName.setText(Html.fromHtml("<b>" + scoopSection.sectionName() + "</b>"));
            }
            repeatableNumber.setVisibility(View.VISIBLE);
            repeatableNumber.setText("[" + currentIndex + "]");
        } else {
            if (hasMandatoryFields(scoopSection, formSection, scoopId)) {
                sectionName.setText(Html.fromHtml(scoopSection.sectionName() + " <font color=\"red\">*</font>"));

            } else {
                sectionName.setText(scoopSection.sectionName());
            }
            repeatableNumber.setVisibility(View.GONE);
        }

        // Example: prefix "2." and section order 3 give the label "2.3.".
        sectionNumber.setText(prefix + formSection.getSectionOrder() + ".");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The form section is read again at tap time; if it is null the tap does nothing.
                FormSectionEntity formSection = scoopSection.getFormSection();
                if (formSection != null) {
                    // A section with subsections is opened by its form and instance ids as parent
                    // ids so that its children are listed. A plain section is opened by its
                    // scoop_section_id to show its fields.
                    if (formSection.getContainsSubsections()) {
                        Intent intent = new Intent(activity, ScoopFormSectionAndFieldsActivity.class);
                        intent.putExtra("scoop_id", scoopId);
                        intent.putExtra("auto_field_numbering", autoFieldNumbering);
                        intent.putExtra("app_id", formSection.getAppId());
                        intent.putExtra("parent_id", formSection.getUuid());
                        intent.putExtra("scoop_section_parent_id", scoopSection.getUuid());
                        if (showDupNumber) {
                            intent.putExtra("current_index", currentIndex);
                        }

                        // A top-level section extends the prefix with its own order, e.g. prefix
                        // "" and order 4 give "4."; a nested section passes the prefix on
                        // unchanged.
                        if (formSectionParentId == null) {
                            intent.putExtra("prefix", prefix+scoopSection.getFormSection().getSectionOrder()+".");
                        } else {
                            intent.putExtra("prefix", prefix);
                        }
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, ScoopFormSectionAndFieldsActivity.class);
                        intent.putExtra("scoop_id", scoopId);
                        intent.putExtra("auto_field_numbering", autoFieldNumbering);
                        intent.putExtra("scoop_section_id", scoopSection.getUuid());
                        intent.putExtra("prefix", prefix+scoopSection.getFormSection().getSectionOrder()+".");
                        if (showDupNumber) {
                            intent.putExtra("current_index", currentIndex);
                        }
                        activity.startActivity(intent);
                    }
                }
            }
        });

        actions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<DialogListAction> popupActions = new ArrayList<>();
                // Edit is added first and delete second, and the which index in the dialog handler
                // relies on this order.
                if (canEditForm) {
                    popupActions.add(new DialogListAction(activity.getResources().getString(R.string.popup_edit_name), Iconify.IconValue.fa_edit.formattedName()));
                }
                if (canDeleteForm && showDupNumber) {
                    popupActions.add(new DialogListAction(activity.getResources().getString(R.string.delete_string), Iconify.IconValue.fa_trash_o.formattedName()));
                }

                DialogListAdapter adapter = new DialogListAdapter(activity, popupActions);
                // Wraps the activity in CustomDialogTheme so the dialog is built with that style.
                final ContextThemeWrapper editWrapper = new ContextThemeWrapper(activity, R.style.CustomDialogTheme);
                AlertDialog.Builder builder = new AlertDialog.Builder(editWrapper);
                builder.setTitle(activity.getResources().getString(R.string.section_actions));
                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With both permissions, which 0 means edit and any other index means
                        // delete. If showDupNumber is false, only edit was listed, so only index 0
                        // can arrive.
                        if (canDeleteForm && canEditForm) {
                            if (which == 0) {
                                activity.editSectionName(scoopSection, position);
                            } else {
                                activity.removeScoopSectionInstance(scoopSection, position);
                            }
                        } else if (canEditForm) {
                            activity.editSectionName(scoopSection, position);
                        } else if (canDeleteForm && showDupNumber) {
                            activity.removeScoopSectionInstance(scoopSection, position);
                        }
                    }
                });


                AlertDialog alert = builder.create();
                // A tap outside the dialog dismisses it and runs no action.
                alert.setCanceledOnTouchOutside(true);
                alert.show();
            }
        });

        return view;
    }

    /**
     * Collects the section's own uuid and, when it has subsections, the uuids of its direct child
     * sections (one level only). It then queries the fields of all those sections and returns true
     * at the first mandatory one. Example: section A with children B and C checks the fields of
     * {A, B, C}. It runs up to two database queries each time it is called.
     */
    private boolean hasMandatoryFields(ScoopSectionEntity scoopSection, FormSectionEntity formSection, String scoopId) {
        Set<String> formSectionIds = new HashSet<>();
        formSectionIds.add(formSection.getUuid());
        if(formSection.getContainsSubsections()) {
            List<FormSectionEntity> formSectionEntities = DBHelper.getDaoSession().getFormSectionEntityDao().queryBuilder().where(FormSectionEntityDao.Properties.ParentId.eq(formSection.getUuid())).list();
            for (FormSectionEntity formSectionEntity: formSectionEntities) {
                formSectionIds.add(formSectionEntity.getUuid());
            }
        }

        List<FormFieldEntity> fields = DBHelper.getDaoSession().getFormFieldEntityDao().queryBuilder().where(FormFieldEntityDao.Properties.FormSectionId.in(formSectionIds)).list();
        for (FormFieldEntity formFieldEntity : fields) {
            if (formFieldEntity.getIsMandatory()) {
                return true;
            }
        }
        return false;
    }
}
