/*
 * Edits one saved filter, or builds a new one, for either the scoop list (filterType 0) or the
 * activity feed (filterType 1). onCreate loads the filter by uuid from the greenDAO session, or
 * creates a fresh one with default codes. It also copies any stored form values into the static
 * map and set on ScoopFilterFieldActivity. onResume rebuilds every row from the filter's current
 * state and wires each row to an inline dialog or to a picker activity, whose answer comes back
 * through onActivityResult. All of these change the same scoopFilter object. The Done action
 * either writes an unnamed "dynamic" filter under a fixed id or runs saveFilter, which checks the
 * name, inserts or updates, records a change event, then syncs before finishing with the filter's
 * uuid.
 */
package com.zaldetec.scoop.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.App;
import com.zaldetec.scoop.models.AppDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.ScoopFilter;
import com.zaldetec.scoop.models.ScoopFilterDao;
import com.zaldetec.scoop.models.WorkflowStage;
import com.zaldetec.scoop.models.WorkflowStageDao;
import com.zaldetec.scoop.sync.SyncHelper;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.NameFinder;
import com.zaldetec.scoop.util.Preferences;

import dagger.android.AndroidInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Inherits showCustomDialog, setDisplayHomeAsUp and onUpButtonClicked from BaseActivity. The
 * editing state is kept in fields so that the listeners attached in onResume, the results handled
 * in onActivityResult and the save path all act on one filter instance.
 */
public class ScoopFilterEditorActivity extends BaseActivity {
    /**
     * Filled by AndroidInjection.inject in onCreate and used only by exitWithSave to push the
     * saved filter, so injection must happen before any save can run.
     */
    @Inject
    SyncHelper syncHelper;
    /**
     * Taken from the DBHelper singleton when the activity object is constructed. Every query,
     * insert, update and detach in this screen goes through this one session.
     */
    private DaoSession session = DBHelper.getInstance().getSession();
    /**
     * The entity being edited. Setters only change this in-memory object. Nothing reaches the
     * database until saveFilter or the dynamic Done path calls update or insertOrReplace, and a
     * discard detaches it from the DAO.
     */
    private ScoopFilter scoopFilter;
    /**
     * True when the launching intent had no scoop_filter_id extra. It decides whether the save
     * switch or the name row is shown, whether Done applies a dynamic filter, and whether
     * saveFilter inserts or updates.
     */
    private boolean newFilter;
    /**
     * Alias of this, used as the Context inside anonymous listeners, where a bare this would mean
     * the listener object.
     */
    private Activity activity = this;
    /**
     * Set as a side effect of displayApp when exactly one app id resolves to a stored App. The
     * form-values row reads its uuid, so displayApp must run before that row is tapped.
     */
    private App selectedApp;
    /**
     * Indexes into the app-name array of the apps dialog. The list is rebuilt each time the dialog
     * opens, changed by the checkbox listener, and read by the Done button.
     */
    private HashSet<Integer> selectedAppIndexes = new HashSet<>();
    /**
     * Lower-cased names of this user's and company's other filters, refreshed on every onResume.
     * saveFilter rejects a name found here.
     */
    private HashSet<String> existingFilterNames = new HashSet<>();
    private String filterId;
    /**
     * True only when exactly one app is selected, because the stage and form-value pickers work on
     * a single app's stages and form.
     */
    private boolean enableFieldsAndStages = false;
    private TextView nameValue;
    private LinearLayout nameRow;
    private TextView stagesValue;
    /**
     * Set from the filter_type extra and left at 0 when the extra is absent. 0 shows the scoop
     * rows and the five sort options; 1 shows the activity and task rows, the two sort options,
     * and routes the dynamic and default-filter ids to the activity side.
     */
    private int filterType;

    //localized strings
    private String anyStr;
    /**
     * Labels loaded in onCreate for the option dialogs. In each dialog the order of the labels in
     * the array must match the switch cases that turn a tapped index into a stored code.
     */
    private String anyDStr;
    private String updatedDStr;
    private String createdDStr;
    private String dueDateDStr;
    private String priorityDStr;
    private String titleDStr;
    private String activeDStr;
    private String archivedDStr;
    private String inactiveDStr;
    private String leadDStr;
    private String creatorDStr;
    private String crewDStr;
    private String minorDStr;
    private String normalDStr;
    private String majorDStr;
    private String criticalDStr;

    /**
     * Each picker activity is started with its own request code so onActivityResult can tell which
     * field the result belongs to. The values must stay distinct from one another.
     */
    private final int GROUP_SELECTION_CODE = 77;
    private final int FILTER_SECTION_CODE = 88;
    private final int USER_SELECTION_CODE = 99;
    private final int DATE_SELECTION_CODE = 66;
    private final int ASSIGNEE_SELECTION_CODE = 55;
    private final int FIELD_SELECTION_CODE = 44;
    private final int DUE_DATE_SELECTION_CODE = 33;
    /**
     * The running sync subscription. It is disposed before a new sync starts and in onDestroy, so
     * its callbacks stop running after the screen goes away.
     */
    private Disposable syncDisposable;
    /**
     * Created the first time exitWithSave runs, reused on later calls, and dismissed by both the
     * success and the error callback of the sync.
     */
    private AlertDialog progressDialog;
    private LinearLayout fieldsRow;
    private LinearLayout dueDateRow;
    private TextView dueDateValue;
    private TextView assigneesValue;
    private TextView taskStatusValue;
    private LinearLayout assigneesRow;
    private LinearLayout taskStatusRow;
    /**
     * The save switch. For a new filter, or a dynamic one being edited, checked means the filter
     * is saved under a real name; unchecked on a new filter means Done applies it as the dynamic
     * filter.
     */
    private SwitchMaterial checkBox;
    /**
     * Set when Save is chosen from the unsaved-changes prompt. setDefaultFilterAndGoToList then
     * stores the filter without making it the default. A duplicate-name clash resets it to false.
     */
    private boolean saveButDontApply = false;
    private LinearLayout stagesRow;
    /**
     * Number of selected app ids. The related-form-fields row opens its picker only when this is
     * exactly 1.
     */
    private int appCount = 0;
    /**
     * Set by each edit dialog and by most picker results. The Up button asks to save or discard
     * when this is true or when the shared form field set is not empty.
     */
    private boolean unsavedChanges = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields, here syncHelper, before any listener that could reach
        // exitWithSave is attached in onResume.
        AndroidInjection.inject(this);
        // anyStr and anyDStr hold the same resource. anyStr is the fallback returned by the
        // display methods, and anyDStr is the first choice in the priority, access-type and status
        // dialogs.
        anyStr = getResources()
                .getString(R.string.any);
        setDisplayHomeAsUp();
        setContentView(R.layout.activity_filter_editor);
        anyDStr = getResources()
                .getString(R.string.any);
        updatedDStr = getResources()
                .getString(R.string.recently_updated);
        createdDStr = getResources()
                .getString(R.string.recently_created);
        dueDateDStr = getResources()
                .getString(R.string.due_date_label);
        priorityDStr = getResources()
                .getString(R.string.priority);
        titleDStr = getResources()
                .getString(R.string.title_label);
        activeDStr = getResources()
                .getString(R.string.active);
        archivedDStr = getResources()
                .getString(R.string.archived);
        inactiveDStr = getResources()
                .getString(R.string.inactive);
        leadDStr = getResources()
                .getString(R.string.lead_string);
        creatorDStr = getResources()
                .getString(R.string.creator_string);
        crewDStr = getResources()
                .getString(R.string.crew_string);
        minorDStr = getResources()
                .getString(R.string.priority_minor);
        normalDStr = getResources()
                .getString(R.string.priority_normal);
        majorDStr = getResources()
                .getString(R.string.priority_major);
        criticalDStr = getResources()
                .getString(R.string.priority_critical);

        // The extras are read once here. onResume reads the same intent again only for
        // form_values_array.
        Intent intent = getIntent();

        if (intent.hasExtra("filter_type")) {
            filterType = intent.getIntExtra("filter_type", 0);
        }

        // Existing filter: it is loaded by uuid, and get(0) requires the query to return at least
        // one row. A null extra value leaves scoopFilter unset.
        if (intent.hasExtra("scoop_filter_id")) {
            newFilter = false;
            filterId = intent.getStringExtra("scoop_filter_id");
            if (filterId != null) {
                scoopFilter = session.getScoopFilterDao().queryBuilder().where(
                        ScoopFilterDao.Properties.Uuid.eq(filterId)).list().get(0);
                setTitle(getResources().getString(R.string.edit_filter));
            }
        } else {
            // New filter. The activity_type extra maps "activity", "comment" and "task" to 0, 1
            // and 2. The same indexes are used by the activity-type dialog and by
            // displayActivityType. Any other string leaves the type null.
            newFilter = true;
            Integer activityType = null;
            if (intent.hasExtra("activity_type")) {
                String type = intent.getStringExtra("activity_type");
                switch (type) {
                    case "activity":
                        activityType = 0;
                        break;
                    case "comment":
                        activityType = 1;
                        break;
                    case "task":
                        activityType = 2;
                        break;
                }
            }

            // The arguments are positional and must follow ScoopFilter's constructor order: a new
            // uuid, the current user and company, creation and update times both set to now, an
            // empty name, then the default codes for access type, priority, sort and status. These
            // default codes are the ones displayString maps to the "any" and "recently updated"
            // labels. The empty name makes saveFilter ask for a name before inserting.
            scoopFilter = new ScoopFilter(null,
                    DataUtil.createUUIDString(),
                    Preferences.getCurrentUserId(),
                    Preferences.getCompanyId(),
                    DataUtil.iso8601StringFromDate(new Date()),
                    DataUtil.iso8601StringFromDate(new Date()),
                    "",
                    "any_access_type",
                    "any_priority",
                    "updated_at",
                    "any_status",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    activityType,
                    null);
            // Replaces the null JSON-array fields with "[]". A new filter therefore has formValues
            // "[]", and the parsing loop below sees zero entries.
            setFilterDefaultValues();

            // Only new filters get a type-specific title. An existing filter gets the edit title
            // above, and any other filterType keeps the default title.
            if(filterType == 0){
                setTitle(getResources().getString(R.string.filter_scoops));
            }
            else if(filterType == 1){
                setTitle(getResources().getString(R.string.filter_activities));
            }
        }

        // parse the saved form field values into the shared field map
        String formValuesJson = scoopFilter.getFormValues();
        // Stays null when the stored text is not valid JSON.
        JSONArray mJsonArray = null;

        // For an existing filter, each stored object that has a form_field_id is put into the
        // static map and set that ScoopFilterFieldActivity shares, keyed by that id. They are
        // cleared only on save, on discard, on a dynamic apply or when the app selection changes,
        // so entries last beyond this one method.
        if (formValuesJson != null) {
            try {
                mJsonArray = new JSONArray(formValuesJson);
            } catch (JSONException e) {
                System.out.println("logcat " + e);
                e.printStackTrace();
            }

            for (int index = 0; index < mJsonArray.length(); index++) {

                JSONObject jsonObject = mJsonArray.optJSONObject(index);
                if (jsonObject != null) {

                    String uuid = jsonObject.optString("form_field_id");
                    if (uuid != null) {

                        ScoopFilterFieldActivity.formFieldMap.put(uuid, jsonObject);
                        ScoopFilterFieldActivity.formFieldSet.add(uuid);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the whole form on every resume, including the return from a picker. Android
     * delivers onActivityResult before onResume, so the values stored there are shown by the
     * setText calls below.
     */
    @Override
    public void onResume() {
        Intent intent = getIntent();
        // When the launching intent carries form_values_array, it is copied into the filter on
        // every resume, because getIntent keeps returning the same launching intent.
        if (intent.hasExtra("form_values_array")) {

            String formValuesArray = intent.getStringExtra("form_values_array");
            if (scoopFilter != null) {

                scoopFilter.setFormValues(formValuesArray);
            }
        }

        // Refreshed on each resume so that names saved elsewhere since the last visit are
        // included. The current filter's own name is excluded.
        existingFilterNames = getCurrentFilterNames();

        nameValue = findViewById(R.id.name_value);
        TextView keywordsValue = findViewById(R.id.keywords_value);
        TextView typesValue = findViewById(R.id.types_value);
        TextView fieldsValue = findViewById(R.id.fields_value);
        stagesValue = findViewById(R.id.stages_value);
        TextView groupsValue = findViewById(R.id.groups_value);
        TextView datesValue = findViewById(R.id.dates_value);
        dueDateValue = findViewById(R.id.due_date_value);
        TextView usersValue = findViewById(R.id.users_value);
        TextView priorityValue = findViewById(R.id.priority_value);
        TextView accessTypeValue = findViewById(R.id.access_type_value);
        TextView statusValue = findViewById(R.id.status_value);
        TextView defaultSortValue = findViewById(R.id.default_sort_value);
        TextView activityTypeValue = findViewById(R.id.activity_type_value);
        assigneesValue = findViewById(R.id.task_assignees_value);
        taskStatusValue = findViewById(R.id.task_status_value);
        TextView formFieldsValue = findViewById(R.id.related_form_fields_value);

        nameRow = findViewById(R.id.name_row);
        LinearLayout dynamicRow = findViewById(R.id.keywords_row);
        LinearLayout typesRow = findViewById(R.id.types_row);
        fieldsRow = findViewById(R.id.fields_row);
        stagesRow = findViewById(R.id.stages_row);
        LinearLayout groupsRow = findViewById(R.id.groups_row);
        LinearLayout datesRow = findViewById(R.id.dates_row);
        dueDateRow = findViewById(R.id.due_date_row);
        LinearLayout usersRow = findViewById(R.id.users_row);
        LinearLayout priorityRow = findViewById(R.id.priority_row);
        LinearLayout accessTypeRow = findViewById(R.id.access_type_row);
        LinearLayout statusRow = findViewById(R.id.status_row);
        LinearLayout defaultSortRow = findViewById(R.id.default_sort_row);
        LinearLayout activityTypeRow = findViewById(R.id.activity_type_row);
        assigneesRow = findViewById(R.id.task_assignees_row);
        taskStatusRow = findViewById(R.id.task_status_row);
        LinearLayout formFieldsRow = findViewById(R.id.related_form_fields_row);
        LinearLayout alertRow = findViewById(R.id.save_row);
        View accessTypeDivider = findViewById(R.id.access_type_line);
        View statusDivider = findViewById(R.id.status_line);
        View usersDivider = findViewById(R.id.users_line);
        View activityTypeDivider = findViewById(R.id.activity_type_line);
        View assigneesDivider = findViewById(R.id.assignees_line);
        View taskStatusDivider = findViewById(R.id.task_status_line);
        View formFieldsDivider = findViewById(R.id.related_form_fields_line);
        View alertDivider = findViewById(R.id.save_line);
        View nameDivider = findViewById(R.id.name_line);

        // A saved filter whose name is not "dynamic" in any case shows its name row and hides the
        // save switch. A new filter, or the dynamic one, shows the switch and hides the name until
        // the switch is turned on.
        if ((!this.newFilter) && !scoopFilter.getName().toLowerCase().equals("dynamic")) {
            alertRow.setVisibility(View.GONE);
            alertDivider.setVisibility(View.GONE);
            nameRow.setVisibility(View.VISIBLE);
            nameDivider.setVisibility(View.VISIBLE);
        } else {
            alertRow.setVisibility(View.VISIBLE);
            alertDivider.setVisibility(View.VISIBLE);
            nameRow.setVisibility(View.GONE);
            nameDivider.setVisibility(View.GONE);
        }

        // Scoop filters use the access-type, status and users rows. Activity filters use the
        // activity-type, assignee, task-status and related-form-fields rows. Each divider follows
        // the visibility of its row.
        if(filterType == 0){
            accessTypeRow.setVisibility(View.VISIBLE);
            statusRow.setVisibility(View.VISIBLE);
            usersRow.setVisibility(View.VISIBLE);
            activityTypeRow.setVisibility(View.GONE);
            assigneesRow.setVisibility(View.GONE);
            taskStatusRow.setVisibility(View.GONE);
            formFieldsRow.setVisibility(View.GONE);

            accessTypeDivider.setVisibility(View.VISIBLE);
            statusDivider.setVisibility(View.VISIBLE);
            usersDivider.setVisibility(View.VISIBLE);
            activityTypeDivider.setVisibility(View.GONE);
            assigneesDivider.setVisibility(View.GONE);
            taskStatusDivider.setVisibility(View.GONE);
            formFieldsDivider.setVisibility(View.GONE);

            // displayString calls equals on its argument, so these three values must be non-null.
            // New filters get them from the constructor defaults.
            accessTypeValue.setText(displayString(scoopFilter.getAccessType()));
            statusValue.setText(displayString(scoopFilter.getStatus()));
            usersValue.setText(displayUser(scoopFilter.getUserIds()));
        }
        else if(filterType == 1){
            accessTypeRow.setVisibility(View.GONE);
            statusRow.setVisibility(View.GONE);
            usersRow.setVisibility(View.GONE);
            activityTypeRow.setVisibility(View.VISIBLE);
            assigneesRow.setVisibility(View.VISIBLE);
            taskStatusRow.setVisibility(View.VISIBLE);
            formFieldsRow.setVisibility(View.VISIBLE);

            accessTypeDivider.setVisibility(View.GONE);
            statusDivider.setVisibility(View.GONE);
            usersDivider.setVisibility(View.GONE);
            activityTypeDivider.setVisibility(View.VISIBLE);
            assigneesDivider.setVisibility(View.VISIBLE);
            taskStatusDivider.setVisibility(View.VISIBLE);
            formFieldsDivider.setVisibility(View.VISIBLE);

            // Each value is turned into a label. A null or 0 activity type or task status shows
            // the "any" text, and the id lists show a single name or a count.
            activityTypeValue.setText(displayActivityType(scoopFilter.getActivityType()));
            assigneesValue.setText(displayUser(scoopFilter.getAssigneeUserIds()));
            taskStatusValue.setText(displayTaskStatus(scoopFilter.getTaskStatus()));
            formFieldsValue.setText(displayRelatedFields(scoopFilter.getFormFieldIds()));
        }

        checkBox = findViewById(R.id.save_value);
        View switchClickable = findViewById(R.id.switchClickable);
        // Touches on the wider clickable area are forwarded to the switch, so tapping anywhere on
        // the row toggles it. The switch's handled flag is returned to the touch system.
        switchClickable.setOnTouchListener((v, event) -> checkBox.onTouchEvent(event));

        // If the switch is already checked when the screen resumes, the name row is shown again,
        // because the visibility block above hid it.
        if (this.newFilter && checkBox.isChecked()) {
            nameRow.setVisibility(View.VISIBLE);
            nameDivider.setVisibility(View.VISIBLE);
        }

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    nameRow.setVisibility(View.VISIBLE);
                    nameDivider.setVisibility(View.VISIBLE);
                    // Posting the scroll makes it run after the name row, now made visible, has
                    // been laid out. Calling fullScroll at once would scroll to the old bottom.
                    final ScrollView sv = findViewById(R.id.filter_editor_scroll);
                    sv.post(new Runnable() {
                        public void run() {
                            sv.fullScroll(View.FOCUS_DOWN);
                        }
                    });

                } else {
                    nameRow.setVisibility(View.GONE);
                    nameDivider.setVisibility(View.GONE);
                }
            }
        });

        // the internal dynamic filter name is not shown to the user
        nameValue.setText(scoopFilter.getName().toLowerCase().equals("dynamic") ? "" : scoopFilter.getName());
        // The keyword text is shown as it was stored. A null search text leaves the row empty.
        keywordsValue.setText(scoopFilter.getSearchText());
        // Besides returning a label, displayApp sets selectedApp when exactly one app is selected,
        // which the form-values row depends on. For example, ["u1"] shows that app's name, and
        // ["u1","u2"] shows "2".
        typesValue.setText(displayApp(scoopFilter.getAppIds()));
        // Shows the count of stored form-value objects, or the "any" text when the array is empty
        // or cannot be parsed.
        fieldsValue.setText(displayField(scoopFilter.getFormValues()));
        stagesValue.setText(displayStage(scoopFilter.getWorkflowStageIds()));
        groupsValue.setText(displayGroup(scoopFilter.getGroupIds()));
        datesValue.setText(displayDate(scoopFilter));
        priorityValue.setText(displayString(scoopFilter.getPriority()));
        defaultSortValue.setText(displayString(scoopFilter.getSortBy()));

        // The app count decides whether the single-app features are on. The same check is repeated
        // in the apps dialog's Done handler whenever the selection changes.
        ArrayList<String> appIds =
                DataUtil.JSONArrayStringToStringArray(scoopFilter.getAppIds());
        appCount = appIds.size();

        enableFieldsAndStages = (appCount == 1);

        // Teal marks the stage and field rows as usable. Grey rows show a "select a single app"
        // message when tapped instead.
        if (enableFieldsAndStages) {
            fieldsValue.setTextColor(getResources().getColor(R.color.teal));
            formFieldsValue.setTextColor(getResources().getColor(R.color.teal));
            stagesValue.setTextColor(getResources().getColor(R.color.teal));
        } else {
            fieldsValue.setTextColor(getResources().getColor(R.color.grey));
            formFieldsValue.setTextColor(getResources().getColor(R.color.grey));
            stagesValue.setTextColor(getResources().getColor(R.color.grey));
        }

        setFieldsAndStagesListeners(enableFieldsAndStages);

        // Passed into the apps dialog callback, so a change in the app count can recolor the
        // related-form-fields value as well.
        final TextView finalFormFieldsValue = formFieldsValue;

        // The task-only rows are enabled only when activityType is 2, the "task" index. A null
        // type counts as not a task.
        boolean enableTaskDueDateAndAssignee =
                (scoopFilter.getActivityType() != null) && (scoopFilter.getActivityType() == 2);
        // Due-date handling is chosen by the filter's own isScoopFilter and isTaskFilter checks.
        // It is redone whenever the activity type changes.
        setupDueDateFields();
        setTaskAssigneeAndStatusListeners(enableTaskDueDateAndAssignee);

        // Keywords row: opens a text dialog prefilled with the current search text, and Done
        // writes the trimmed text back to the filter and the row.
        dynamicRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final EditText input = new EditText(activity);
                String currentName = scoopFilter.getSearchText();
                if ((currentName != null) && (currentName.length() > 0)) {
                    // The current text is prefilled with two trailing newlines, and the cursor is
                    // placed at the end of the original text. The multi-line input type is set
                    // only when there was existing text. The newlines are removed again by the
                    // trailing-whitespace trim on Done.
                    input.setText(currentName + '\n' + '\n');
                    input.setSelection(currentName.length());
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                }

                final ScrollView scroll = new ScrollView(activity);
                scroll.setPadding(10, 10,
                        10, 0);
                scroll.addView(input);

                showCustomDialog(new OnCreateDialogListener() {
                    @Override
                    public void onCreateDialog(AlertDialog.Builder builder) {
                        builder.setTitle(R.string.enter_keywords)
                                .setView(scroll)
                                .setPositiveButton(R.string.done_string, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Removes only trailing whitespace. For example,
                                        // "pump\n\n" becomes "pump". Leading spaces stay, and an
                                        // all-blank entry becomes an empty string.
                                        String keywords = input.getText().toString().replaceFirst("\\s+$", "");
                                        keywordsValue.setText(keywords);
                                        scoopFilter.setSearchText(keywords);
                                        unsavedChanges = true;
                                    }
                                }).setNegativeButton(R.string.cancel_string, null);
                    }
                }, new OnDialogCreatedListener() {
                    @Override
                    public void onDialogCreated(AlertDialog dialog) {
                        // Forces the soft keyboard to open together with the dialog, so the user
                        // can type at once without tapping the field.
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                });
            }
        });

        nameRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EditText input = new EditText(activity);
                String currentName = scoopFilter.getName();
                // A name equal to "dynamic" in any case is not prefilled. The hint is shown
                // instead, so the internal name is never offered for editing.
                if ((currentName != null) && (currentName.length() > 0) && !scoopFilter.getName().toLowerCase().equals("dynamic")) {
                    input.setText(currentName + '\n' + '\n');
                    input.setSelection(currentName.length());
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                } else {
                    input.setHint(getResources().getString(R.string.new_filter));
                }

                final ScrollView scroll = new ScrollView(activity);
                scroll.setPadding(10, 10,
                        10, 0);
                scroll.addView(input);

                showCustomDialog(new OnCreateDialogListener() {
                    @Override
                    public void onCreateDialog(AlertDialog.Builder builder) {
                        builder.setTitle(R.string.enter_a_name)
                                .setView(scroll)
                                .setPositiveButton(R.string.done_string, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        String filterName = input.getText().toString().replaceFirst("\\s+$", "");
                                        nameValue.setText(filterName);
                                        // Only the in-memory name changes here. Duplicate and
                                        // empty names are checked later in saveFilter, against
                                        // existingFilterNames.
                                        scoopFilter.setName(filterName);
                                        unsavedChanges = true;
                                    }
                                }).setNegativeButton(R.string.cancel_string, null);
                    }
                }, new OnDialogCreatedListener() {
                    @Override
                    public void onDialogCreated(AlertDialog dialog) {
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                });
            }
        });

        typesRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog works by index into appNames, and ids are converted through two maps
                // keyed by uuid and by name. Apps that share a name therefore resolve to the same
                // uuid on Done.
                List<App> userApps = DataUtil.userAppsList();

                final HashMap<String, String> appsUuidNameMap = new HashMap<>();
                final HashMap<String, String> appsNameIdMap = new HashMap<>();
                final String[] appNames = new String[userApps.size()];

                for (int i = 0; i < userApps.size(); i++) {
                    App app = userApps.get(i);
                    appNames[i] = app.getName();
                    appsUuidNameMap.put(app.getUuid(), app.getName());
                    appsNameIdMap.put(app.getName(), app.getUuid());
                }

                final int length = appNames.length;
                ArrayList<String> scoopTypesUuids = DataUtil.JSONArrayStringToStringArray(scoopFilter.getAppIds());
                final ArrayList<String> scoopTypes = new ArrayList<>();

                // Stored uuids of apps no longer in the user's list map to null names. Those match
                // no entry and come back unchecked.
                for (String typeId : scoopTypesUuids) {
                    scoopTypes.add(appsUuidNameMap.get(typeId));
                }

                // Cleared before it is refilled, because this field is shared across openings of
                // the dialog. Without the clear, picks cancelled in an earlier opening would carry
                // over.
                selectedAppIndexes.clear();
                for (int i = 0; i < length; i++) {
                    if (scoopTypes.contains(appNames[i])) {
                        selectedAppIndexes.add(i);
                    }
                }

                // Sized one larger than the name list. The selected indexes always stay below the
                // name count, so the last slot is never set.
                final boolean[] checkedApps = new boolean[userApps.size() + 1];
                for (Integer index : selectedAppIndexes) {
                    checkedApps[index] = true;
                }

                showCustomDialog(new OnCreateDialogListener() {
                    @Override
                    public void onCreateDialog(AlertDialog.Builder builder) {
                        builder.setTitle(R.string.select_apps)
                                .setPositiveButton(R.string.done_string, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The ids are collected in HashSet iteration order, not in
                                        // list order. Comparing with the previous string can
                                        // therefore report a change even when the same apps were
                                        // picked in a different order.
                                        ArrayList<String> selectedAppIds = new ArrayList<>();
                                        for (Integer i : selectedAppIndexes) {
                                            String name = appNames[i];
                                            String selectedUuid = appsNameIdMap.get(name);
                                            selectedAppIds.add(selectedUuid);
                                        }
                                        JSONArray selectedAppsArray = new JSONArray(selectedAppIds);
                                        String previous = scoopFilter.getAppIds();
                                        scoopFilter.setAppIds(selectedAppsArray.toString());
                                        unsavedChanges = true;
                                        // A different app selection, compared as JSON strings,
                                        // invalidates the form values, the stage ids and the
                                        // shared form-field map, because they belong to the old
                                        // apps. For example, moving from ["a"] to ["a","b"] resets
                                        // both labels to the "any" text. A previous null value
                                        // skips the reset.
                                        if ((previous != null) && (!previous.equals(selectedAppsArray.toString()))) {
                                            ScoopFilterFieldActivity.formFieldMap.clear();
                                            ScoopFilterFieldActivity.formFieldSet.clear();
                                            scoopFilter.setFormValues(null);
                                            scoopFilter.setWorkflowStageIds(null);
                                            fieldsValue.setText(getResources()
                                                    .getString(R.string.any));
                                            stagesValue.setText(getResources()
                                                    .getString(R.string.any));
                                        }
                                        // Re-running displayApp also refreshes selectedApp for the
                                        // new single-app case before the listeners are swapped
                                        // below.
                                        typesValue.setText(displayApp(scoopFilter.getAppIds()));

                                        // The app count and the enabled state are recomputed, and
                                        // re-registering the listeners replaces the click behavior
                                        // of the fields and stages rows.
                                        appCount = selectedAppIds.size();
                                        if (selectedAppIds.size() == 1) {

                                            enableFieldsAndStages = true;
                                            fieldsValue.setTextColor(getResources().getColor(R.color.teal));
                                            finalFormFieldsValue.setTextColor(getResources().getColor(R.color.teal));
                                            stagesValue.setTextColor(getResources().getColor(R.color.teal));

                                        } else {
                                            enableFieldsAndStages = false;
                                            fieldsValue.setTextColor(getResources().getColor(R.color.grey));
                                            finalFormFieldsValue.setTextColor(getResources().getColor(R.color.grey));
                                            stagesValue.setTextColor(getResources().getColor(R.color.grey));
                                        }

                                        setFieldsAndStagesListeners(enableFieldsAndStages);
                                    }
                                })
                                .setMultiChoiceItems(appNames, checkedApps,
                                        new DialogInterface.OnMultiChoiceClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                                if (isChecked) {
                                                    // The int index is boxed to an Integer, so remove
                                                    // deletes the matching element from the set.
                                                    selectedAppIndexes.add(which);
                                                } else if (selectedAppIndexes.contains(which)) {
                                                    selectedAppIndexes.remove(which);
                                                }
                                            }
                                        });
                    }
                });

            }
        });

        groupsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> groupIds = DataUtil.JSONArrayStringToStringArray(scoopFilter.getGroupIds());
                // Group picking is done in GroupListActivity with the current ids. The result
                // comes back under GROUP_SELECTION_CODE.
                Intent intent = GroupListActivity.createIntent(ScoopFilterEditorActivity.this,
                        null,
                        groupIds,
                        true);

                startActivityForResult(intent, GROUP_SELECTION_CODE);
            }
        });

        datesRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SelectDatesActivity.class);
                // A stored range is sent with its from and to dates. Otherwise the fixed value 999
                // is sent as the range type and no dates are sent.
                if ((scoopFilter.getDateRangeType() != null) &&
                        (!scoopFilter.getDateRangeType().equals("null"))) {
                    intent.putExtra("date_range_type", scoopFilter.getDateRangeType());
                    intent.putExtra("date_from", scoopFilter.getDateFrom());
                    intent.putExtra("date_to", scoopFilter.getDateTo());
                } else {
                    intent.putExtra("date_range_type", 999);
                }

                startActivityForResult(intent, DATE_SELECTION_CODE);
            }
        });

        usersRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Multi-select user picker seeded with the current ids. Its result is stored as
                // userIds under USER_SELECTION_CODE.
                ArrayList<String> userIds = DataUtil.JSONArrayStringToStringArray(scoopFilter.getUserIds());
                Intent intent = new Intent(activity, SelectUserActivity.class);
                intent.putStringArrayListExtra("user_ids", userIds);
                intent.putExtra("multi_select", true);

                startActivityForResult(intent, USER_SELECTION_CODE);
            }
        });

        priorityRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The labels are in the order any, minor, normal, major, critical. They line up
                // with the stored codes any_priority, low, normal, high, critical. A null priority
                // checks "any", and an unknown code checks nothing.
                final CharSequence actions[] = {anyDStr, minorDStr, normalDStr, majorDStr, criticalDStr};
                boolean[] chosenOption = new boolean[]{false, false, false, false, false};

                String priorityFilterSetting = scoopFilter.getPriority();
                if (priorityFilterSetting != null) {
                    switch (priorityFilterSetting) {
                        case "low":
                            chosenOption[1] = true;
                            break;
                        case "normal":
                            chosenOption[2] = true;
                            break;
                        case "high":
                            chosenOption[3] = true;
                            break;
                        case "critical":
                            chosenOption[4] = true;
                            break;
                        case "any_priority":
                            chosenOption[0] = true;
                            break;
                    }
                } else {
                    chosenOption[0] = true;
                }

                showCustomDialog(new OnCreateDialogListener() {
                    @Override
                    public void onCreateDialog(AlertDialog.Builder builder) {
                        builder.setTitle(R.string.select_priority)
                                .setMultiChoiceItems(actions, chosenOption, null)
                                .setItems(actions, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int chosenAction) {

                                        // The tapped index picks the code. For example, tapping
                                        // index 3 stores "high" and shows the major label. Every
                                        // index from 0 to 4 has a case, and each case closes the
                                        // dialog.
                                        switch (chosenAction) {
                                            case 0:
                                                scoopFilter.setPriority("any_priority");
                                                dialog.dismiss();
                                                break;
                                            case 1:
                                                scoopFilter.setPriority("low");
                                                dialog.dismiss();
                                                break;
                                            case 2:
                                                scoopFilter.setPriority("normal");
                                                dialog.dismiss();
                                                break;
                                            case 3:
                                                scoopFilter.setPriority("high");
                                                dialog.dismiss();
                                                break;
                                            case 4:
                                                scoopFilter.setPriority("critical");
                                                dialog.dismiss();
                                                break;
                                        }

                                        unsavedChanges = true;
                                        priorityValue.setText(actions[chosenAction]);
                                    }
                                });
                    }
                });
            }
        });

        accessTypeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels are in the order any, lead, creator, crew, matching the stored codes
                // any_access_type, lead, creator and crew in the switches below. A null setting
                // checks "any".
                final CharSequence actions[] = {anyDStr, leadDStr, creatorDStr, crewDStr};
                boolean[] chosenOption = new boolean[]{false, false, false, false};

                String accessTypeFilterSetting = scoopFilter.getAccessType();
                if (accessTypeFilterSetting != null) {
                    switch (accessTypeFilterSetting) {
                        case "lead":
                            chosenOption[1] = true;
                            break;
                        case "creator":
                            chosenOption[2] = true;
                            break;
                        case "crew":
                            chosenOption[3] = true;
                            break;
                        case "any_access_type":
                            chosenOption[0] = true;
                            break;
                    }
                } else {
                    chosenOption[0] = true;
                }

                showCustomDialog(new OnCreateDialogListener() {
                    @Override
                    public void onCreateDialog(AlertDialog.Builder builder) {
                        builder.setTitle(R.string.select_access_type)
                                .setMultiChoiceItems(actions, chosenOption, null)
                                .setItems(actions, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int chosenAction) {

                                        // The index maps straight to the access-type code. The
                                        // dialog is closed after the label is updated and
                                        // unsavedChanges is set.
                                        switch (chosenAction) {
                                            case 0:
                                                scoopFilter.setAccessType("any_access_type");
                                                break;
                                            case 1:
                                                scoopFilter.setAccessType("lead");
                                                break;
                                            case 2:
                                                scoopFilter.setAccessType("creator");
                                                break;
                                            case 3:
                                                scoopFilter.setAccessType("crew");
                                                break;
                                        }

                                        unsavedChanges = true;
                                        accessTypeValue.setText(actions[chosenAction]);
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
            }
        });

        statusRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels are in the order any, active, archived, inactive, matching
                // any_status, active, archived and inactive. A null status checks "any".
                final CharSequence actions[] = {anyDStr, activeDStr, archivedDStr, inactiveDStr};
                boolean[] chosenOption = new boolean[]{false, false, false, false};

                String statusFilterSetting = scoopFilter.getStatus();
                if (statusFilterSetting != null) {
                    switch (statusFilterSetting) {
                        case "active":
                            chosenOption[1] = true;
                            break;
                        case "archived":
                            chosenOption[2] = true;
                            break;
                        case "inactive":
                            chosenOption[3] = true;
                            break;
                        case "any_status":
                            chosenOption[0] = true;
                            break;
                    }
                } else {
                    chosenOption[0] = true;
                }

                showCustomDialog(new OnCreateDialogListener() {
                    @Override
                    public void onCreateDialog(AlertDialog.Builder builder) {
                        builder.setTitle(R.string.select_status)
                                .setMultiChoiceItems(actions, chosenOption, null)
                                .setItems(actions, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int chosenAction) {

                                        switch (chosenAction) {
                                            case 0:
                                                scoopFilter.setStatus("any_status");
                                                break;
                                            case 1:
                                                scoopFilter.setStatus("active");
                                                break;
                                            case 2:
                                                scoopFilter.setStatus("archived");
                                                break;
                                            case 3:
                                                scoopFilter.setStatus("inactive");
                                                break;
                                        }

                                        unsavedChanges = true;
                                        statusValue.setText(actions[chosenAction]);
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
            }
        });

        defaultSortRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Scoop filters offer five sort keys and activity filters offer two. In activity
                // mode a stored due_date, priority or title key checks the first option instead,
                // which keeps the index inside the two-entry array.
                final CharSequence actions[];
                boolean[] chosenOption;

                if(filterType == 0) {
                    actions = new CharSequence[]{updatedDStr, createdDStr, dueDateDStr, priorityDStr, titleDStr};
                    chosenOption = new boolean[]{false, false, false, false, false};
                }
                else
                {
                    actions = new CharSequence[]{updatedDStr, createdDStr};
                    chosenOption = new boolean[]{false, false};
                }

                String sortOption = scoopFilter.getSortBy();
                if (sortOption != null) {
                    switch (sortOption) {
                        case "updated_at":
                            chosenOption[0] = true;
                            break;
                        case "created_at":
                            chosenOption[1] = true;
                            break;
                        case "due_date":
                            if (filterType == 0) {
                                chosenOption[2] = true;
                            } else {
                                chosenOption[0] = true;
                            }
                            break;
                        case "priority":
                            if (filterType == 0) {
                                chosenOption[3] = true;
                            } else {
                                chosenOption[0] = true;
                            }
                            break;
                        case "title":
                            if (filterType == 0) {
                                chosenOption[4] = true;
                            } else {
                                chosenOption[0] = true;
                            }
                            break;
                    }
                } else {
                    chosenOption[0] = true;
                }

                // This dialog is built directly with the themed context instead of through
                // showCustomDialog, and it can be cancelled by a touch outside.
                ContextThemeWrapper ctw = new ContextThemeWrapper(getActivityContext(), R.style.CustomDialogTheme);
                final AlertDialog.Builder mBuilder = new AlertDialog.Builder(ctw);

                mBuilder.setTitle(R.string.sort_order);
                mBuilder.setMultiChoiceItems(actions, chosenOption, null);
                mBuilder.setItems(actions
                        , new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int chosenAction) {

                                // The tapped index maps directly to the sort key. Only indexes 0
                                // and 1 can be tapped in activity mode, because only two labels
                                // are listed there.
                                switch(chosenAction){
                                    case 0:
                                        scoopFilter.setSortBy("updated_at");
                                        break;
                                    case 1:
                                        scoopFilter.setSortBy("created_at");
                                        break;
                                    case 2:
                                        scoopFilter.setSortBy("due_date");
                                        break;
                                    case 3:
                                        scoopFilter.setSortBy("priority");
                                        break;
                                    case 4:
                                        scoopFilter.setSortBy("title");
                                        break;
                                }

                                unsavedChanges = true;
                                defaultSortValue.setText(actions[chosenAction]);
                                dialog.dismiss();
                            }
                        });

                android.app.AlertDialog alert = mBuilder.create();
                alert.setCanceledOnTouchOutside(true);
                alert.show();
            }
        });

        activityTypeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Resources res = getResources();
                final String anyStr = res.getString(R.string.any);
                final String commentStr = res.getString(R.string.comment);
                final String taskStr = res.getString(R.string.task);
                // The three labels correspond to the stored values 0 any, 1 comment and 2 task.
                // The chosen index is stored unchanged as the activity type.
                final CharSequence types[] = {anyStr, commentStr, taskStr};
                boolean[] chosenOption = new boolean[]{false, false, false, false};
                int checkedIndex = 0;

                if(scoopFilter.getActivityType() != null) {
                    switch (scoopFilter.getActivityType()) {
                        case 0:
                            checkedIndex = 0;
                            break;
                        case 1:
                            checkedIndex = 1;
                            break;
                        case 2:
                            checkedIndex = 2;
                            break;
                    }
                }
                // Index 0 is checked when the type is null or outside 0 to 2. The option array has
                // one more slot than there are labels.
                chosenOption[checkedIndex] = true;

                showCustomDialog(new OnCreateDialogListener() {
                    @Override
                    public void onCreateDialog(AlertDialog.Builder builder) {
                        builder.setTitle(R.string.activity_type)
                                .setMultiChoiceItems(types, chosenOption, null)
                                .setItems(types, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int chosenAction) {
                                        activityTypeValue.setText(types[chosenAction]);
                                        scoopFilter.setActivityType(chosenAction);
                                        // Choosing "task" enables the assignee and task-status
                                        // rows. Any other choice disables them and clears the
                                        // whole due-date range. The due-date row is then
                                        // re-evaluated for the new type.
                                        if (chosenAction == 2) {
                                            setTaskAssigneeAndStatusListeners(true);
                                        } else {
                                            setTaskAssigneeAndStatusListeners(false);
                                            scoopFilter.setDueDateFrom(null);
                                            scoopFilter.setDueDateRangeType(null);
                                            scoopFilter.setDueDateTo(null);
                                        }

                                        setupDueDateFields();
                                        unsavedChanges = true;
                                    }
                                });
                    }
                });
            }
        });

        formFieldsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The form-field picker needs exactly one app. The first id is read from the
                // stored app-id JSON and sent to SelectFormFieldsActivity together with the field
                // ids already chosen.
                if (appCount == 1) {
                    JSONArray jsonArray = null;
                    if ((scoopFilter != null) && (scoopFilter.getAppIds() != null)) {
                        try {

                            jsonArray = new JSONArray(scoopFilter.getAppIds());
                        } catch (JSONException e) {
                            System.out.println("logcat " + e);
                        }
                    }

                    String appId = null;
                    try {

                        // The first element of the app-id array is read as a String, and this is
                        // the app whose form fields are offered.
                        appId = (String) jsonArray.get(0);
                    } catch (JSONException e) {
                        System.out.println("logcat " + e);
                    }

                    if (appId != null) {

                        ArrayList<String> selectedFormFieldIds =
                                DataUtil.JSONArrayStringToStringArray(scoopFilter.getFormFieldIds());
                        Intent intent = new Intent(activity, SelectFormFieldsActivity.class);
                        intent.putExtra("app_id", appId);
                        intent.putExtra("form_field_ids", selectedFormFieldIds);

                        startActivityForResult(intent, FIELD_SELECTION_CODE);
                    }
                } else {
                    showCustomDialog(new OnCreateDialogListener() {
                        @Override
                        public void onCreateDialog(AlertDialog.Builder builder) {
                            builder.setMessage(R.string.select_a_single_app)
                                    .setPositiveButton(R.string.ok, null);
                        }
                    });
                }
            }
        });

        super.onResume();
    }

    /**
     * Turns the due-date row on or off based on the filter's own checks. When it is off, the row
     * is grey and a tap asks the user to choose an activity type. When it is on, a tap opens the
     * date picker in due-date mode. The label is refreshed in both cases.
     */
    private void setupDueDateFields() {
        if (!scoopFilter.isScoopFilter() && !scoopFilter.isTaskFilter()) {
            dueDateValue.setTextColor(getResources().getColor(R.color.grey));
            dueDateRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCustomDialog(new OnCreateDialogListener() {
                        @Override
                        public void onCreateDialog(AlertDialog.Builder builder) {
                            builder.setMessage(R.string.select_activity_type)
                                    .setPositiveButton(R.string.ok, null);
                        }
                    });
                }
            });
        } else {
            dueDateValue.setTextColor(getResources().getColor(R.color.black_solid));
            dueDateRow.setOnClickListener(view -> {
                Intent intent = new Intent(activity, SelectDatesActivity.class);
                // Same range hand-off as the date row: a stored range is sent with its dates,
                // otherwise the fixed value 999 is sent as the range type.
                if ((scoopFilter.getDueDateRangeType() != null) &&
                        (!scoopFilter.getDueDateRangeType().equals("null"))) {
                    intent.putExtra("date_range_type", scoopFilter.getDueDateRangeType());
                    intent.putExtra("date_from", scoopFilter.getDueDateFrom());
                    intent.putExtra("date_to", scoopFilter.getDueDateTo());
                } else {
                    intent.putExtra("date_range_type", 999);
                }

                // Tells SelectDatesActivity it is picking a due date. The result returns under
                // DUE_DATE_SELECTION_CODE and fills the due-date fields, not the date fields.
                intent.putExtra("is_due", true);
                startActivityForResult(intent, DUE_DATE_SELECTION_CODE);
            });
        }

        dueDateValue.setText(displayDueDate(scoopFilter));
    }

    /**
     * Called from onResume and from the activity-type dialog. Each call replaces both rows' click
     * listeners and colors, so the last call decides how the rows behave.
     */
    public void setTaskAssigneeAndStatusListeners(boolean enable) {
        if (enable) {
            assigneesValue.setTextColor(getResources().getColor(R.color.teal));
            taskStatusValue.setTextColor(getResources().getColor(R.color.teal));
            taskStatusRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Resources res = getResources();
                    final String anyStr = res.getString(R.string.any);
                    final String openStr = res.getString(R.string.open);
                    final String closedStr = res.getString(R.string.closed);
                    final CharSequence statuses[] = {anyStr, openStr, closedStr};
                    boolean[] chosenOption = new boolean[]{false, false, false, false};
                    // The stored task status maps to indexes 0 any, 1 open and 2 closed, matching
                    // displayTaskStatus. A null or unknown value checks "any".
                    int checkedIndex = 0;

                    if(scoopFilter.getTaskStatus() != null) {
                        switch (scoopFilter.getTaskStatus()) {
                            case 0:
                                checkedIndex = 0;
                                break;
                            case 1:
                                checkedIndex = 1;
                                break;
                            case 2:
                                checkedIndex = 2;
                                break;
                        }
                    }
                    chosenOption[checkedIndex] = true;

                    showCustomDialog(new OnCreateDialogListener() {
                        @Override
                        public void onCreateDialog(AlertDialog.Builder builder) {
                            builder.setTitle(R.string.task_status)
                                    .setMultiChoiceItems(statuses, chosenOption, null)
                                    .setItems(statuses, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int chosenAction) {
                                            taskStatusValue.setText(statuses[chosenAction]);
                                            // The tapped index is stored unchanged as the task
                                            // status. For example, 2 means closed.
                                            scoopFilter.setTaskStatus(chosenAction);
                                            unsavedChanges = true;
                                        }
                                    });
                        }
                    });
                }
            });

            assigneesRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current assignee ids seed a multi-select user picker. The result is
                    // stored as assigneeUserIds under ASSIGNEE_SELECTION_CODE.
                    ArrayList<String> assignees = DataUtil.JSONArrayStringToStringArray(
                            scoopFilter.getAssigneeUserIds());
                    Intent intent = new Intent(activity, SelectUserActivity.class);
                    intent.putStringArrayListExtra("user_ids", assignees);
                    intent.putExtra("multi_select", true);

                    startActivityForResult(intent, ASSIGNEE_SELECTION_CODE);
                }
            });
        } else {
            // When the filter is not a task filter, both rows turn grey and a tap only shows the
            // message asking for an activity type.
            assigneesValue.setTextColor(getResources().getColor(R.color.grey));
            taskStatusValue.setTextColor(getResources().getColor(R.color.grey));
            assigneesRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCustomDialog(new OnCreateDialogListener() {
                        @Override
                        public void onCreateDialog(AlertDialog.Builder builder) {
                            builder.setMessage(R.string.select_activity_type)
                                    .setPositiveButton(R.string.ok, null);
                        }
                    });
                }
            });

            taskStatusRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCustomDialog(new OnCreateDialogListener() {
                        @Override
                        public void onCreateDialog(AlertDialog.Builder builder) {
                            builder.setMessage(R.string.select_activity_type)
                                    .setPositiveButton(R.string.ok, null);
                        }
                    });
                }
            });
        }
    }

    /**
     * Swaps the fields-row and stages-row listeners. The working pickers are attached only when
     * one app is selected; otherwise the rows show a "select a single app" message.
     */
    public void setFieldsAndStagesListeners(boolean enable) {

        if (enable) {
            fieldsRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String formValuesArrayString = null;
                    if (scoopFilter != null) {
                        formValuesArrayString = scoopFilter.getFormValues();
                    }

                    // The form-values picker gets the current form-values JSON and the uuid of
                    // selectedApp. This needs displayApp to have resolved the single selected app,
                    // or selectedApp is null.
                    Intent intent = new Intent(activity, ScoopFilterSectionActivity.class);
                    intent.putExtra("form_values", formValuesArrayString);
                    intent.putExtra("app_id", selectedApp.getUuid());

                    startActivityForResult(intent, FILTER_SECTION_CODE);
                }
            });

            stagesRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONArray jsonArray = null;
                    if ((scoopFilter != null) && (scoopFilter.getAppIds() != null)) {
                        try {

                            jsonArray = new JSONArray(scoopFilter.getAppIds());
                        } catch (JSONException e) {
                            System.out.println("logcat " + e);
                        }
                    }

                    List<WorkflowStage> availibleStages = null;
                    try {

                        // Loads the stages of the first selected app, sorted by StageOrder, so the
                        // dialog lists them in workflow order.
                        availibleStages = session.getWorkflowStageDao().queryBuilder().where(WorkflowStageDao.Properties.AppId.eq(
                                jsonArray.get(0))).orderAsc(WorkflowStageDao.Properties.StageOrder).list();
                    } catch (JSONException e) {
                        System.out.println("logcat " + e);
                    }

                    final HashMap<String, String> stagesUuidNameMap = new HashMap<>();
                    final HashMap<String, String> stagesNameIdMap = new HashMap<>();
                    final HashSet<Integer> selectedStageIndexes = new HashSet<>();
                    final String[] stageNames = new String[availibleStages.size()];

                    for (int i = 0; i < availibleStages.size(); i++) {
                        WorkflowStage stage = availibleStages.get(i);
                        stageNames[i] = stage.getName();
                        stagesUuidNameMap.put(stage.getUuid(), stage.getName());
                        stagesNameIdMap.put(stage.getName(), stage.getUuid());
                    }

                    final int length = stageNames.length;
                    ArrayList<String> scoopStageIds = DataUtil.JSONArrayStringToStringArray(scoopFilter.getWorkflowStageIds());
                    final ArrayList<String> selectedWorkflowStages = new ArrayList<>();

                    // Stored stage ids that no longer match a stage of this app map to null names,
                    // and those come back unchecked.
                    for (String stageId : scoopStageIds) {
                        selectedWorkflowStages.add(stagesUuidNameMap.get(stageId));
                    }

                    for (int i = 0; i < length; i++) {
                        if (selectedWorkflowStages.contains(stageNames[i])) {
                            selectedStageIndexes.add(i);
                        }
                    }

                    // Sized one past the stage count. The last slot is never set, because selected
                    // indexes stay below the stage count.
                    final boolean[] checkedStages = new boolean[availibleStages.size() + 1];

                    for (Integer index : selectedStageIndexes) {
                        checkedStages[index] = true;
                    }

                    showCustomDialog(new OnCreateDialogListener() {
                        @Override
                        public void onCreateDialog(AlertDialog.Builder builder) {
                            builder.setTitle(R.string.select_stages)
                                    .setPositiveButton(R.string.done_string, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            ArrayList<String> selectedStageIds = new ArrayList<>();
                                            // Converts the checked indexes to stage uuids through
                                            // the name map, in HashSet iteration order.
                                            for (Integer i : selectedStageIndexes) {
                                                String name = stageNames[i];
                                                String selectedUuid = stagesNameIdMap.get(name);
                                                selectedStageIds.add(selectedUuid);
                                            }

                                            JSONArray selectedWorkflowStagesArray = new JSONArray(selectedStageIds);
                                            // Stored as a JSON array string. displayStage then
                                            // shows a single stage's name or the number of stages
                                            // chosen.
                                            scoopFilter.setWorkflowStageIds(selectedWorkflowStagesArray.toString());
                                            unsavedChanges = true;
                                            stagesValue.setText(displayStage(scoopFilter.getWorkflowStageIds()));
                                        }
                                    })
                                    .setMultiChoiceItems(stageNames, checkedStages,
                                            new DialogInterface.OnMultiChoiceClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                                    if (isChecked) {
                                                        selectedStageIndexes.add(which);
                                                    } else if (selectedStageIndexes.contains(which)) {
                                                        selectedStageIndexes.remove(which);
                                                    }
                                                }
                                            });
                        }
                    });
                }
            });
        } else {
            // When zero or several apps are selected, both rows only show the message asking for a
            // single app.
            fieldsRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCustomDialog(new OnCreateDialogListener() {
                        @Override
                        public void onCreateDialog(AlertDialog.Builder builder) {
                            builder.setMessage(R.string.select_a_single_app)
                                    .setPositiveButton(R.string.ok, null);
                        }
                    });
                }
            });

            stagesRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCustomDialog(new OnCreateDialogListener() {
                        @Override
                        public void onCreateDialog(AlertDialog.Builder builder) {
                            builder.setMessage(R.string.select_a_single_app)
                                    .setPositiveButton(R.string.ok, null);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch below changes the filter only on RESULT_OK, so a cancelled picker leaves the
        // filter as it was.
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == GROUP_SELECTION_CODE){
            if (resultCode == Activity.RESULT_OK) {
                // The group result is applied only when the picker also sets save_groups to true.
                if (data
                        .getBooleanExtra("save_groups", false)) {
                    ArrayList<String> savedGroupIds = data.getStringArrayListExtra("group_ids");
                    // ArrayList.toString stores the ids as bracketed text separated by a comma and
                    // a space, without quotes. displayGroup strips brackets and quotes from a
                    // single entry before it looks up the name.
                    scoopFilter.setGroupIds(savedGroupIds.toString());
                    unsavedChanges = true;
                }
            }
        }
        else if(requestCode == FILTER_SECTION_CODE){

            if (resultCode == Activity.RESULT_OK) {

                // unsavedChanges is not set for form values. The Up prompt also checks whether the
                // shared form field set is empty.
                scoopFilter.setFormValues(data.getStringExtra("form_values_array"));
            }
        }
        else if(requestCode == USER_SELECTION_CODE){
            if (resultCode == Activity.RESULT_OK) {

                ArrayList<String> selectedUserIds = data.getStringArrayListExtra("user_ids");
                scoopFilter.setUserIds(selectedUserIds.toString());
                unsavedChanges = true;
            }
        }
        else if (requestCode == ASSIGNEE_SELECTION_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                ArrayList<String> selectedUserIds = data.getStringArrayListExtra("user_ids");
                scoopFilter.setAssigneeUserIds(selectedUserIds.toString());
                unsavedChanges = true;
            }
        }
        else if(requestCode == FIELD_SELECTION_CODE){
            if (resultCode == Activity.RESULT_OK) {

                ArrayList<String> selectedFormFieldIds = data.getStringArrayListExtra("form_field_ids");
                scoopFilter.setFormFieldIds(selectedFormFieldIds.toString());
                unsavedChanges = true;
            }
        }
        else if (requestCode == DUE_DATE_SELECTION_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing range type reads as -1, which clears the whole due-date range. 0 is a
                // custom range that keeps the returned from and to dates. Any other value keeps
                // the type and clears the dates. For example, a result of 3 stores type 3 with
                // null dates.
                int dateRangeType = data.getIntExtra("date_range_type", -1);
                scoopFilter.setDueDateRangeType(dateRangeType);
                if (dateRangeType == 0) {
                    scoopFilter.setDueDateFrom(data.getStringExtra("date_from"));
                    scoopFilter.setDueDateTo(data.getStringExtra("date_to"));
                } else if (dateRangeType == -1) {
                    scoopFilter.setDueDateRangeType(null);
                    scoopFilter.setDueDateFrom(null);
                    scoopFilter.setDueDateTo(null);
                } else {
                    scoopFilter.setDueDateFrom(null);
                    scoopFilter.setDueDateTo(null);
                }
                unsavedChanges = true;
            }
        } else if (requestCode == DATE_SELECTION_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Same rules as the due-date branch, applied to the main date range: -1 clears
                // everything, 0 keeps the custom dates, and any other type drops the dates.
                int dateRangeType = data.getIntExtra("date_range_type", -1);
                scoopFilter.setDateRangeType(dateRangeType);
                if (dateRangeType == 0) {
                    scoopFilter.setDateFrom(data.getStringExtra("date_from"));
                    scoopFilter.setDateTo(data.getStringExtra("date_to"));
                } else if (dateRangeType == -1) {
                    scoopFilter.setDateRangeType(null);
                    scoopFilter.setDateFrom(null);
                    scoopFilter.setDateTo(null);
                } else {
                    scoopFilter.setDateFrom(null);
                    scoopFilter.setDateTo(null);
                }
                unsavedChanges = true;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater()
                .inflate(
                        R.menu.done_action_menu,
                        menu);

        // Returning true shows the menu with its Done item, which onOptionsItemSelected handles.
        return true;
    }

    @Override
    protected void onUpButtonClicked() {
        // The prompt appears when an edit set unsavedChanges or when the shared form field set
        // holds entries. Otherwise Up behaves as usual.
        if ((ScoopFilterFieldActivity.formFieldSet.size() > 0) || unsavedChanges) {
            showCustomDialog(new OnCreateDialogListener() {
                @Override
                public void onCreateDialog(AlertDialog.Builder builder) {
                    builder.setTitle(R.string.save_changes)
                            .setMessage(R.string.you_have_unsaved_changes)
                            .setPositiveButton(R.string.discard, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    if (scoopFilter.getId() != null) {
                                        session.getScoopFilterDao().detach(scoopFilter);
                                    }
                                    ScoopFilterFieldActivity.formFieldMap.clear();
                                    ScoopFilterFieldActivity.formFieldSet.clear();
                                    finish();
                                }
                            })
                            .setNegativeButton(R.string.save_string, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Saving from this prompt stores the filter without making it
                                    // the default filter for its type.
                                    saveButDontApply = true;
                                    saveFilter();
                                }
                            });
                }
            });

        } else {
            super.onUpButtonClicked();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item
                .getItemId();

        if (id == R.id.done) {// Done action

            Intent intent = new Intent();
            // Dynamic
            if (this.newFilter && !this.checkBox.isChecked()) {
                // A new filter with the switch off is applied as the dynamic filter. It gets the
                // dynamic name and a fixed id and uuid for its type, and update writes to the row
                // with that key, so applying again reuses that row instead of adding a filter.
                scoopFilter.setName(getResources().getString(R.string.dynamic));
                ScoopFilterFieldActivity.formFieldMap.clear();
                ScoopFilterFieldActivity.formFieldSet.clear();
                if (filterType == 1) {
                    scoopFilter.setId(888L);
                    scoopFilter.setUuid("activity_dynamic");
                    intent.putExtra("go_to_activity_feed", true);
                } else {
                    scoopFilter.setId(999L);
                    scoopFilter.setUuid("scoop_dynamic");
                    // The scoop dynamic filter becomes the default scoop filter at once. The
                    // activity one instead asks the caller, through an extra, to open the activity
                    // feed.
                    Preferences.setDefaultScoopFilterId(scoopFilter.getUuid());
                }
                // Reapplied before the write so the JSON-array fields are stored as "[]" and not
                // null.
                setFilterDefaultValues();
                intent.putExtra("scoop_filter_id", scoopFilter.getUuid());
                session.getScoopFilterDao().update(scoopFilter);
                // The result gives the caller the filter uuid and its sort option. No sync runs on
                // this path.
                intent.putExtra("Filters.sortBy", scoopFilter.getSortOption());
                setResult(
                        RESULT_OK,
                        intent);
                finish();
            } else {
                // Every other case, a named or existing filter, goes through the checked save with
                // sync.
                saveFilter();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {

        // Stops a sync still running, so its callbacks do not call setResult or finish on a
        // destroyed activity.
        if (syncDisposable != null) {
            syncDisposable.dispose();
        }

        super.onDestroy();
    }

    /**
     * Returns false when it stops to ask for a name or to report a duplicate, and true once the
     * write and the sync have started. It asks for a name when the name is empty. It also asks
     * when a dynamic filter with the switch on is still called exactly "Dynamic".
     */
    private boolean saveFilter() {

        if ((scoopFilter.getName() == null || scoopFilter.getName().length() == 0)
                || (isDynamicWithSaveIntention()
                && (scoopFilter.getName() == null || scoopFilter.getName().equals("Dynamic")))) {

            final EditText input = new EditText(activity);
            input.setHint(getResources().getString(R.string.new_filter));

            final ScrollView scroll = new ScrollView(activity);
            scroll.setPadding(10, 10,
                    10, 0);
            scroll.addView(input);

            showCustomDialog(new OnCreateDialogListener() {
                @Override
                public void onCreateDialog(AlertDialog.Builder builder) {
                    builder.setTitle(R.string.enter_a_name)
                            .setView(scroll)
                            .setPositiveButton(R.string.done_string, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    String filterName = input.getText().toString().replaceFirst("\\s+$", "");
                                    scoopFilter.setName(filterName);
                                    unsavedChanges = true;
                                    // The name dialog's Done calls saveFilter again, so the checks
                                    // repeat until a valid name is given or the user cancels.
                                    saveFilter();
                                }
                            }).setNegativeButton(R.string.cancel_string, null);
                }
            }, new OnDialogCreatedListener() {
                @Override
                public void onDialogCreated(AlertDialog dialog) {
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            });

            return false;

        } else if (existingFilterNames.contains(scoopFilter.getName().toLowerCase())) {

            // Names are compared in lower case against the other filters of this user and company.
            // On a clash the name is reset: a dynamic filter goes back to the dynamic name, and
            // any other filter goes to an empty name so the next save asks for a name again.
            saveButDontApply = false;
            showCustomDialog(new OnCreateDialogListener() {
                @Override
                public void onCreateDialog(AlertDialog.Builder builder) {
                    builder.setMessage(R.string.duplicate_filter_name)
                            .setPositiveButton(R.string.ok, null);
                }
            });

            // Only the in-memory name is reset, so the next save either prompts again or checks
            // the restored dynamic name.
            if (isDynamicWithSaveIntention()){
                scoopFilter.setName(getString(R.string.dynamic));
            } else {
                scoopFilter.setName("");
            }

            return false;
        } else {

            // Makes sure the JSON-array fields hold "[]" before the row is written.
            setFilterDefaultValues();

            // New filters, and dynamic filters being saved under a real name, are inserted. A
            // dynamic one first gets a fresh uuid so it leaves the fixed dynamic row unchanged.
            // Clearing the id lets greenDAO assign a new key in insertOrReplace.
            if (newFilter || isDynamicWithSaveIntention()) {
                if (isDynamicWithSaveIntention()){
                    scoopFilter.setUuid(DataUtil.createUUIDString());
                }
                scoopFilter.setFilterType(filterType);
                scoopFilter.setId(null);
                session.getScoopFilterDao().insertOrReplace(scoopFilter);
                // The insert is recorded as a change event before exitWithSave starts the sync.
                ChangeEventHelper.createAndSaveChangeEvent(scoopFilter,
                        ChangeEventHelper.ChangeType.INSERT, null, null, null);
                ScoopFilterFieldActivity.formFieldMap.clear();
                ScoopFilterFieldActivity.formFieldSet.clear();
                setDefaultFilterAndGoToList();
                exitWithSave();

            } else {
                // Updates an existing row with a fresh update time. The change event lists every
                // editable key, whether or not it actually changed.
                scoopFilter.setUpdatedAt(DataUtil.iso8601StringFromDate(new Date()));
                session.getScoopFilterDao().update(scoopFilter);

                HashSet<String> changedKeySet = new HashSet<>();
                changedKeySet.add("name");
                changedKeySet.add("accessType");
                changedKeySet.add("priority");
                changedKeySet.add("sortBy");
                changedKeySet.add("status");
                changedKeySet.add("appIds");
                changedKeySet.add("groupIds");
                changedKeySet.add("workflowStageIds");
                changedKeySet.add("formValues");
                changedKeySet.add("userIds");
                changedKeySet.add("searchText");
                changedKeySet.add("dateRangeType");
                changedKeySet.add("dateFrom");
                changedKeySet.add("dateTo");
                changedKeySet.add("dueDateRangeType");
                changedKeySet.add("dueDateFrom");
                changedKeySet.add("dueDateTo");
                changedKeySet.add("activityType");
                changedKeySet.add("assigneeUserIds");
                changedKeySet.add("formFieldIds");
                changedKeySet.add("taskStatus");

                // The fixed dynamic filters are updated locally, but no change event is recorded
                // for them.
                if (!scoopFilter.getUuid().equals("scoop_dynamic")
                        && !scoopFilter.getUuid().equals("activity_dynamic")) {
                    ChangeEventHelper.createAndSaveChangeEvent(scoopFilter,
                            ChangeEventHelper.ChangeType.UPDATE,
                            null, changedKeySet, null);
                }

                // The shared form-field state is cleared after the write, so the next editor
                // starts empty.
                ScoopFilterFieldActivity.formFieldMap.clear();
                ScoopFilterFieldActivity.formFieldSet.clear();
                setDefaultFilterAndGoToList();
                exitWithSave();
            }

            return true;
        }
    }

    /**
     * True when the switch is on and the filter carries one of the two fixed dynamic uuids, which
     * only the dynamic Done path assigns. In other words, the user is turning an applied dynamic
     * filter into a named, saved one.
     */
    private boolean isDynamicWithSaveIntention() {
        return this.checkBox.isChecked()
                && (scoopFilter.getUuid().equals("scoop_dynamic") || scoopFilter.getUuid().equals("activity_dynamic"));
    }

    /**
     * The result intent is built first. Any earlier sync is disposed, and a new sync is observed
     * on the main thread. On success it closes the progress dialog, returns RESULT_OK with the
     * uuid and the sort option, and finishes. On failure it closes the dialog, shows a toast and
     * logs the error, leaving the screen open with the local save already written.
     */
    private void exitWithSave() {
        final Intent intent = new Intent();
        intent.putExtra("scoop_filter_id", scoopFilter.getUuid());
        intent.putExtra("Filters.sortBy", scoopFilter.getSortOption());

        if (syncDisposable != null) {
            syncDisposable.dispose();
        }

        syncDisposable = syncHelper.sync()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }, error -> {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(ScoopFilterEditorActivity.this, R.string.filter_sync_error, Toast.LENGTH_SHORT).show();
                    Timber.e(error, "Scoop filter sync error");
                });

        // The progress dialog is built and shown only once. Later calls just show the existing
        // dialog again.
        if (progressDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_progress, null);
            TextView textView = view.findViewById(R.id.progress_text);
            textView.setText(R.string.syncing_filter);
            builder.setView(view);
            progressDialog = builder.show();
        }

        progressDialog.show();
    }

    /**
     * Stores the saved filter's uuid as the default for its type, activity or scoop, unless the
     * save came from the unsaved-changes prompt. It does not navigate; exitWithSave finishes the
     * screen.
     */
    private void setDefaultFilterAndGoToList() {
        if (filterType == 1) {
            if (!saveButDontApply) {
                Preferences.setDefaultActivityFilterId(scoopFilter.getUuid());
            }
        } else {
            if (!saveButDontApply) {
                Preferences.setDefaultScoopFilterId(scoopFilter.getUuid());
            }
        }
    }

    /**
     * Turns null form values, app ids, group ids and stage ids into "[]". User, assignee and
     * form-field id lists are left as they are.
     */
    private void setFilterDefaultValues() {

        if (scoopFilter.getFormValues() == null) {
            scoopFilter.setFormValues("[]");
        }

        if (scoopFilter.getAppIds() == null) {
            scoopFilter.setAppIds("[]");
        }

        if (scoopFilter.getGroupIds() == null) {
            scoopFilter.setGroupIds("[]");
        }

        if (scoopFilter.getWorkflowStageIds() == null) {
            scoopFilter.setWorkflowStageIds("[]");
        }
    }

    /**
     * Returns the "any" text for null, empty or unresolved input. One id gives the app's name and
     * sets selectedApp; more ids give the count. For example, three ids give "3".
     */
    private String displayApp(String appIds) {

        if (appIds == null) {
            return anyStr;

        } else {

            ArrayList<String> appIdList = DataUtil.JSONArrayStringToStringArray(appIds);
            if (appIdList == null) {
                return anyStr;

            } else if (appIdList.size() == 0) {

                return anyStr;

            } else if (appIdList.size() == 1) {

                String id = appIdList.get(0);
                // A literal "null" entry or an empty entry counts as no app.
                if (id.equals("null") || id == null || id.length() == 0) {
                    return anyStr;
                }
                List<App> appList =
                        session.getAppDao().queryBuilder().where(AppDao.Properties.Uuid.eq(id)).list();
                selectedApp = appList.isEmpty() ? null : appList.get(0);
                if (selectedApp == null) {
                    return anyStr;

                } else {
                    return selectedApp.getName();
                }

            } else {
                return appIdList.size() + "";
            }
        }
    }

    /**
     * Shows how many form-value objects are stored. Null input, a parse failure or an empty array
     * all give the "any" text.
     */
    private String displayField(String formValuesJson) {

        if (formValuesJson == null) {
            return anyStr;

        } else {

            JSONArray jsonArray = null;
            try {

                jsonArray = new JSONArray(formValuesJson);
            } catch (JSONException e) {
                System.out.println("logcat " + e);
            }

            if (jsonArray == null) {
                return anyStr;

            } else if (jsonArray.length() == 0) {
                return anyStr;

            } else {
                return jsonArray.length() + "";
            }
        }
    }

    /**
     * A single entry has brackets and quotes stripped before its name is looked up. Several
     * entries give their count, and no entries give the "any" text.
     */
    private String displayStage(String stageIds) {

        if (stageIds == null) {
            return anyStr;

        } else {

            ArrayList<String> stageIdList = DataUtil.commaSeperatedStrToArray(stageIds);
            if (stageIdList == null) {
                return anyStr;

            } else if (stageIdList.size() == 0) {
                return anyStr;

            } else if (stageIdList.size() == 1) {

                String id = stageIdList.get(0).replaceAll("[\\[\"\\]]", "");
                if (id == null || id.length() == 0) {
                    return anyStr;

                } else {
                    return NameFinder.getWorkflowStageName(id);
                }

            } else {
                return stageIdList.size() + "";
            }
        }
    }

    /**
     * Same scheme for the related form-field ids: nothing gives "any", one gives the field name,
     * and several give the count.
     */
    private String displayRelatedFields(String fieldIds) {
        if (fieldIds == null) {
            return anyStr;

        } else {

            ArrayList<String> fieldIdsList = DataUtil.commaSeperatedStrToArray(fieldIds);
            if (fieldIdsList == null) {
                return anyStr;

            } else if (fieldIdsList.size() == 0) {
                return anyStr;

            } else if (fieldIdsList.size() == 1) {

                String id = fieldIdsList.get(0).replaceAll("[\\[\"\\]]", "");
                if (id == null || id.length() == 0) {
                    return anyStr;

                } else {
                    return NameFinder.getFormFieldName(id);
                }

            } else {
                return fieldIdsList.size() + "";
            }
        }
    }

    /**
     * Same scheme for group ids. It also reads the bracketed, unquoted form written by the group
     * picker result.
     */
    private String displayGroup(String groupIds) {

        if (groupIds == null) {
            return anyStr;
        } else {
            ArrayList<String> groupIdList = DataUtil.commaSeperatedStrToArray(groupIds);
            if (groupIdList == null) {
                return anyStr;

            } else if (groupIdList.size() == 0) {
                return anyStr;

            } else if (groupIdList.size() == 1) {

                String id = groupIdList.get(0).replaceAll("[\\[\"\\]]", "");
                if (id == null || id.length() == 0) {
                    return anyStr;

                } else {
                    return NameFinder.getGroupName(id);
                }

            } else {
                return groupIdList.size() + "";
            }
        }
    }

    /**
     * 0 or null is "any", 1 is comment and 2 is task, the same indexes the activity-type dialog
     * stores. Other values fall back to "any".
     */
    private String displayActivityType(Integer activityType) {
        if (activityType == null || activityType == 0) {
            return anyStr;
        } else if (activityType == 1) {
            return getResources().getString(R.string.comment);
        } else if (activityType == 2) {
            return getResources().getString(R.string.task);
        } else {
            return anyStr;
        }
    }

    /**
     * 0 or null is "any", 1 is open and 2 is closed, matching the task-status dialog. Other values
     * fall back to "any".
     */
    private String displayTaskStatus(Integer taskStatus) {
        if (taskStatus == null || taskStatus == 0) {
            return anyStr;
        } else if (taskStatus == 1) {
            return getResources().getString(R.string.open);
        } else if (taskStatus == 2) {
            return getResources().getString(R.string.closed);
        } else {
            return anyStr;
        }
    }

    /**
     * With no range type it returns the "any" text. Type 0 gives "from  -  to", or the "any" text
     * if either end is empty. Any other type gives the label of the preset option from
     * rangeTypeToOption.
     */
    private String displayDate(ScoopFilter scoopFilter) {

        String filterDateFrom = scoopFilter.getDateFrom();
        String filterDateTo = scoopFilter.getDateTo();

        if (scoopFilter.getDateRangeType() == null) {
            return anyStr;

        } else if (scoopFilter.getDateRangeType() == 0) {

            if (DataUtil.isStringEmpty(filterDateFrom) ||
                    DataUtil.isStringEmpty(filterDateTo)) {
                return anyStr;
            }
            return filterDateFrom + "  -  " + filterDateTo;
        } else {
            return DataUtil.rangeTypeToOption(scoopFilter.getDateRangeType()).toString();
        }
    }

    /**
     * Same as displayDate, but for the due-date fields. A preset type that rangeTypeToOption
     * cannot map also falls back to the "any" text.
     */
    private String displayDueDate(ScoopFilter scoopFilter) {
        String dueDateFrom = scoopFilter.getDueDateFrom();
        String dueDateTo = scoopFilter.getDueDateTo();

        if (scoopFilter.getDueDateRangeType() == null) {
            return anyStr;
        } else if (scoopFilter.getDueDateRangeType() == 0) {
            if (DataUtil.isStringEmpty(dueDateFrom) || DataUtil.isStringEmpty(dueDateTo)) {
                return anyStr;
            } else {
                return dueDateFrom + "  -  " + dueDateTo;
            }
        } else {
            SelectDatesActivity.DateType type =
                    DataUtil.rangeTypeToOption(scoopFilter.getDueDateRangeType());

            if (type == null) {
                return anyStr;
            } else {
                return type.toString();
            }
        }
    }

    /**
     * A single user id, with brackets and quotes stripped, gives the user's full name. Several ids
     * give their count, and none gives the "any" text.
     */
    private String displayUser(String user_ids) {

        if (user_ids == null) {
            return anyStr;

        } else {

            ArrayList<String> userIdList = DataUtil.commaSeperatedStrToArray(user_ids);
            if (userIdList == null) {
                return anyStr;
            } else if (userIdList.size() == 0) {
                return anyStr;

            } else if (userIdList.size() == 1) {

                String id = userIdList.get(0).replaceAll("[\\[\"\\]]", "");
                if (id == null || id.length() == 0) {
                    return anyStr;

                } else {
                    return NameFinder.getUserFullName(id);
                }
            } else {
                return userIdList.size() + "";
            }
        }
    }

    /**
     * Maps the stored codes for priority, access type, status and sort to localized labels. All
     * three "any" codes give the "any" text, and an unknown code gives an empty string. The input
     * must not be null.
     */
    private String displayString(String input) {

        if (input.equals("any_priority") || input.equals("any_access_type") || input.equals("any_status")) {
            return anyStr;
        } else if (input.equals("low")) {
            return (getResources().getString(R.string.priority_minor));
        } else if (input.equals("normal")) {
            return (getResources().getString(R.string.priority_normal));
        } else if (input.equals("high")) {
            return (getResources().getString(R.string.priority_major));
        } else if (input.equals("critical")) {
            return (getResources().getString(R.string.priority_critical));
        } else if (input.equals("lead")) {
            return (getResources().getString(R.string.lead_string));
        } else if (input.equals("creator")) {
            return (getResources().getString(R.string.creator_string));
        } else if (input.equals("crew")) {
            return (getResources().getString(R.string.crew_string));
        } else if (input.equals("active")) {
            return (getResources().getString(R.string.active));
        } else if (input.equals("archived")) {
            return (getResources().getString(R.string.archived));
        } else if (input.equals("updated_at")) {
            return (getResources().getString(R.string.recently_updated));
        } else if (input.equals("created_at")) {
            return (getResources().getString(R.string.recently_created));
        } else if (input.equals("due_date")) {
            return (getResources().getString(R.string.due_date_label));
        } else if (input.equals("priority")) {
            return (getResources().getString(R.string.priority));
        } else if (input.equals("title")) {
            return (getResources().getString(R.string.title));
        } else if (input.equals("inactive")) {
            return (getResources().getString(R.string.inactive));
        }

        return "";
    }

    /**
     * Collects the lower-cased names of every filter for the current user and company, then
     * removes the current filter's own name. Saving a filter under its unchanged name therefore
     * passes the duplicate check. For example, stored "Open" and "Mine" while editing "Mine" gives
     * {"open"}.
     */
    private HashSet<String> getCurrentFilterNames() {

        HashSet<String> response = new HashSet<>();
        List<ScoopFilter> filters = session.getScoopFilterDao().queryBuilder().where
                (
                        ScoopFilterDao.Properties.UserId.eq(Preferences.getCurrentUserId()),
                        ScoopFilterDao.Properties.CompanyId.eq(Preferences.getCompanyId()))
                .list();

        for (ScoopFilter filter : filters) {
            // toLowerCase is called on each stored name, so every filter returned by this query
            // must have a non-null name.
            response.add(filter.getName().toLowerCase());
        }
        response.remove(scoopFilter.getName().toLowerCase());

        return response;
    }

    /**
     * Gives the activity as a Context from inside listeners, where this would refer to the
     * listener. It is used for the themed sort dialog.
     */
    private Context getActivityContext(){
        return this;
    }
}
