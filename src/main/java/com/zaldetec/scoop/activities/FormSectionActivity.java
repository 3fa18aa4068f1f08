/*
 * Shows one level of a form for a single scoop: the form sections under a parent section (or the
 * top-level ones when no parent is given), each followed by this scoop's instances of it and,
 * where duplication is allowed, a row for adding another. onCreate reads the scoop, app, parent id
 * and prefix from the intent and wires swipe-to-sync. onResume calls reloadData, which rebuilds
 * items, scoopSections and formSectionItemMap from the database. addScoopSectionInstance and
 * removeScoopSectionInstance then edit those three structures in place, recompute completion
 * progress and scores over scoopSections, and notify the adapter.
 */
package com.zaldetec.scoop.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.ScoopSectionAdapter;
import com.zaldetec.scoop.customViews.FlatProgressBar;
import com.zaldetec.scoop.customViews.ScoreView;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.domain.sync.SyncEventSuccess;
import com.zaldetec.scoop.models.App;
import com.zaldetec.scoop.models.AppDao;
import com.zaldetec.scoop.models.ChangeEvent;
import com.zaldetec.scoop.models.ChangeEventDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.FormSectionEntity;
import com.zaldetec.scoop.models.FormSectionEntityDao;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;
import com.zaldetec.scoop.models.ScoopSectionEntity;
import com.zaldetec.scoop.models.ScoopSectionEntityDao;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.presentation.sync.SyncViewModel;
import com.zaldetec.scoop.ui.AddSectionItem;
import com.zaldetec.scoop.ui.ScoopSectionItem;
import com.zaldetec.scoop.ui.ScoopSectionListItem;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.FormHelper;
import com.zaldetec.scoop.util.completion_progress.CompletionProgressHelpers;
import com.zaldetec.scoop.util.completion_progress.CompletionProgressHolder;
import com.zaldetec.scoop.util.scoring.LegacyScoringCalculator;
import com.zaldetec.scoop.util.scoring.ScoringResultObject;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FormSectionActivity extends BaseActivity{
/**
 * Both injected fields are package-visible so the members injector can assign them, and
 * AndroidInjection.inject in onCreate must run before either is read.
 */
@Inject ViewModelProvider.Factory vmFactory;
    @Inject LegacyScoringCalculator scoringCalculator;

    private ListView listView;
    /**
     * Rows of the list: ScoopSectionItem and AddSectionItem mixed, in form-section order. The
     * adapter holds this same list, so changes to it show only after notifyDataSetChanged.
     */
    private List<ScoopSectionListItem> items;

    private String scoopId;
    private String formSectionParentId;
    private String appId;
    /**
     * Starts empty, and the intent's "prefix" extra is appended; it is passed to every
     * ScoopSectionItem built here.
     */
    private String prefix = "";
    private DaoSession session;
    private App app;
    private ScoopSectionAdapter adapter;
    /**
     * For each form section, its instance items in display order. add and remove look entries up
     * with the same FormSectionEntity objects that setUpData used as keys: the one attached to
     * each instance and the one held by each AddSectionItem.
     */
    private HashMap<FormSectionEntity, ArrayList<ScoopSectionItem>> formSectionItemMap = new HashMap<>();
    /**
     * Stays true unless an app_id extra loads an app, which then supplies the setting.
     */
    private boolean autoFieldNumbering = true;
    private FormSectionEntity mFormSection;
    private Scoop scoop = null;
    /**
     * Both flags come from the scoop's permissions and decide which rows get an action menu and
     * whether add rows appear.
     */
    private boolean canEditForm = false;
    private boolean canDeleteForm = false;
    private SyncViewModel syncViewModel;

    //progress
    private boolean countCompletionProgress;
    private boolean completionProgressCountAllFields;
    private FlatProgressBar mPbProgress;
    private TextView mTvProgressLabel;
    /**
     * This scoop's instances of the listed form sections, ordered by creation time; rebuilt by
     * setUpData and edited by add/remove.
     */
    private List<ScoopSectionEntity> scoopSections;

    //score
    private ScoreView mScoreView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        // Needs vmFactory, which is only set once injection has run.
        syncViewModel = ViewModelProviders.of(this, vmFactory).get(SyncViewModel.class);

        setDisplayHomeAsUp();
        setContentView(R.layout.activity_form_section);
        // Must run before any code touches mPbProgress, mTvProgressLabel, mScoreView or listView.
        findViews();
        session = DBHelper.getInstance().getSession();

        Intent intent = getIntent();
        if (intent.hasExtra("scoop_id")) {
            this.scoopId = intent.getStringExtra("scoop_id");
            if (this.scoopId != null) {
                this.scoop = Scoop.getScoopbyId(this.scoopId);
                // The id no longer matches a stored scoop: the user is sent back to the scoop
                // list, and FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing list.
                if (this.scoop == null) {
                    Toast.makeText(this, R.string.scoop_no_longer_exists, Toast.LENGTH_SHORT).show();
                    Intent backIntent = new Intent(this, ScoopsActivity.class);
                    backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(backIntent);
                    finish();
                } else {
                    this.canEditForm = this.scoop.getPermissions().optBoolean("form_edit");
                    this.canDeleteForm = this.scoop.getPermissions().optBoolean("form_delete");
                }
            }
        }

        if (intent.hasExtra("app_id")) {
            this.appId = intent.getStringExtra("app_id");
            if (this.appId != null) {
                // Takes the first app with this uuid; its auto-numbering setting replaces the
                // default true.
                this.app = session.getAppDao().queryBuilder().where(AppDao.Properties.Uuid.eq(this.appId)).list().get(0);
                autoFieldNumbering = this.app.getAutoFieldNumbering();
            }
        }

        if (intent.hasExtra("parent_id")) {
            this.formSectionParentId = intent.getStringExtra("parent_id");
        }
        if (intent.hasExtra("prefix")) {
            this.prefix += intent.getStringExtra("prefix");
        }

        // Reads app, so it must follow the app lookup, and must precede the adapter, which
        // receives countCompletionProgress.
        wayOfComputingProgress();

        items = new ArrayList<>();
        adapter = new ScoopSectionAdapter(this, items, countCompletionProgress);
        listView.setAdapter(adapter);
        final SwipeRefreshLayout refreshLayout = findViewById(R.id.layout_swipe_container);
        // A successful sync reloads data only while the swipe spinner is showing, i.e. when the
        // user started it; the spinner is cleared after every event.
        syncViewModel.getSyncEvent().observe(this, event -> {
            if (event instanceof SyncEventSuccess) {
                if (refreshLayout.isRefreshing())
                    reloadData();
            }

            refreshLayout.setRefreshing(false);
        });


        // A swipe only starts the sync; its result arrives through the observer above.
        refreshLayout.setOnRefreshListener(() -> {
            syncViewModel.sync();
        });
        refreshLayout.setColorSchemeResources(R.color.theme_blue);
    }

    /**
     * Rebuilds items, scoopSections and formSectionItemMap from the database, stores progress and
     * score values on the instances, then sets each instance item's numbering and menu flags by
     * how many instances its form section has.
     */
    private void setUpData() {
        items.clear();
        List<FormSectionEntity> formSections;

        // No parent id means the top level, i.e. sections with a null parent in this app;
        // otherwise the parent's children, and the parent's name becomes the title.
        if (formSectionParentId == null) {
            formSections =  session.getFormSectionEntityDao().queryBuilder()
                    .where(FormSectionEntityDao.Properties.ParentId.isNull())
                    .where(FormSectionEntityDao.Properties.AppId.eq(appId))
                    .orderAsc(FormSectionEntityDao.Properties.SectionOrder).list();
        } else {
            formSections = session.getFormSectionEntityDao().queryBuilder()
                    .where(FormSectionEntityDao.Properties.ParentId.eq(formSectionParentId))
                    .where(FormSectionEntityDao.Properties.AppId.eq(appId))
                    .orderAsc(FormSectionEntityDao.Properties.SectionOrder).list();
            List<FormSectionEntity> parentSection = session.getFormSectionEntityDao().queryBuilder()
                    .where(FormSectionEntityDao.Properties.Uuid.eq(formSectionParentId)).list();
            if (parentSection.size() > 0) {
                this.mFormSection = parentSection.get(0);
                setTitle(this.mFormSection.getName());
                setTitle(this.mFormSection.getName());
            }
        }

        //we need all the scoop sections, although only instances of formSections correspond to scoopSections
        List<String> formSectionsIds = new ArrayList<>();
        HashMap<String, FormSectionEntity> formSectionsHashMap = new HashMap<>();
        for (FormSectionEntity formSectionEntity : formSections) {
            formSectionsIds.add(formSectionEntity.getUuid());
            formSectionsHashMap.put(formSectionEntity.getUuid(), formSectionEntity);
        }
        // Only this scoop's instances of the form sections listed above. Ordering by CreatedAt
        // numbers the instances in the order they were created.
        scoopSections = session.getScoopSectionEntityDao().queryBuilder()
                .where(ScoopSectionEntityDao.Properties.ScoopId.eq(scoopId),
                        ScoopSectionEntityDao.Properties.FormSectionId.in(formSectionsIds))
                .orderAsc(ScoopSectionEntityDao.Properties.CreatedAt).list();
        for (ScoopSectionEntity scoopSection : scoopSections) {
            String formSectionId = scoopSection.getFormSectionId();
            // Later code reads getFormSection on these instances: updateProgress for
            // getContainsSubsections, removeScoopSectionInstance for the map key.
            scoopSection.setFormSection(formSectionsHashMap.get(formSectionId));
        }
        // Values are stored on the entities before the items that wrap them are built.
        updateProgress(scoopSections);
        updateScore(scoopSections);

        // Example: section A, duplicable, with two instances and edit permission, gives rows A#1,
        // A#2, then A's add row; then section B's rows.
        for (FormSectionEntity formSection : formSections) {
            ArrayList <ScoopSectionItem> sameFormSections = new ArrayList<>();
            for (ScoopSectionEntity scoopSection : scoopSections) {
                if (scoopSection.getFormSectionId().equals(formSection.getUuid())) {
                    ScoopSectionItem item = new ScoopSectionItem(scoopSection, prefix, scoopId, formSectionParentId, autoFieldNumbering, this);
                    items.add(item);
                    sameFormSections.add(item);
                }
            }
            formSectionItemMap.put(formSection, sameFormSections);
            if (formSection.getCanDuplicate() && canEditForm) {
                AddSectionItem addItem = new AddSectionItem(formSection, this);
                items.add(addItem);
            }
            // One instance: no duplicate number, menu only with edit permission. Several: numbered
            // 1..n, menu with edit or delete permission. None: nothing to set.
            if (sameFormSections.size() == 1) {
                sameFormSections.get(0).showActionMenu = canEditForm;
                sameFormSections.get(0).showDupNumber = false;
            } else if (sameFormSections.size() > 1) {
                for (int i = 0; i < sameFormSections.size(); i++) {
                    sameFormSections.get(i).showActionMenu = canDeleteForm || canEditForm;
                    sameFormSections.get(i).showDupNumber = true;
                    sameFormSections.get(i).currentIndex = i + 1;
                }
            }
        }

    }

    /**
     * The calculator returns results keyed by scoop id for the whole scoop and by scoop-section
     * uuid for each section. An empty map hides the score view but keeps its space; a non-empty
     * map without the scoop key leaves the view as it was.
     */
    private void updateScore(List<ScoopSectionEntity> scoopSections){
        Map<String, ScoringResultObject> scores = this.scoringCalculator.getScoringsMap(scoopSections, scoopId);
        if (scores.isEmpty()) {
            mScoreView.setVisibility(View.INVISIBLE);
        } else {
            if (scores.containsKey(scoopId)) {
                mScoreView.setVisibility(View.VISIBLE);
                ScoringResultObject scoopScore = scores.get(scoopId);
                // A failed form shows the fail percentage when the failure is percentage-based,
                // otherwise the section score percentage, in failed mode.
                if (scoopScore.isFailForm()){
                    String text ;
                    if (scoopScore.isFailWithPercentage())
                        text = buildValueText(scores.get(scoopId).getFailPercentage());
                    else
                        text = buildValueText(scores.get(scoopId).getScorePercentageValueForSection());

                    mScoreView.setFailedMode(true);
                    mScoreView.setValueText(text);
                } else {
                    mScoreView.setFailedMode(false);
                    String text = buildValueText(scores.get(scoopId).getScorePercentageValueForSection());
                    mScoreView.setValueText(text);
                }
            }
        }

        // Sections with no entry in the map get showScore false and keep any older score values.
        for (ScoopSectionEntity scoopSection : scoopSections) {
            String scoopSectionId = scoopSection.getUuid();
            if (scores.containsKey(scoopSectionId)) {
                scoopSection.setShowScore(true);
                ScoringResultObject result = scores.get(scoopSectionId);
                scoopSection.setHasFailedSubSection(result.isHadFailedSubsection());
                // Same choice as for the whole form: percentage-based failures show the fail
                // percentage.
                if (result.isFailSection()) {
                    scoopSection.setIsFailed(true);
                    if (result.isFailWithPercentage())
                        scoopSection.setScoreValue(buildValueText(result.getFailPercentage()));
                    else
                        scoopSection.setScoreValue(buildValueText(result.getScorePercentageValueForSection()));
                } else {
                    scoopSection.setIsFailed(false);
                    String value = buildValueText(result.getScorePercentageValueForSection());
                    scoopSection.setScoreValue(value);
                }
            } else {
                scoopSection.setShowScore(false);
            }
        }
    }

    /**
     * Example: 85 becomes "85%".
     */
    private String buildValueText(int value){
        return value + "%";
    }

    /**
     * Sums filled and counted fields over all instances and shows their ratio on the bar; each
     * instance also gets its own ratio. An instance whose form section has subsections counts only
     * its direct sub-instances: subsections X at 3 of 4 and Y at 1 of 2 give that instance 4 of 6.
     */
    private void updateProgress(List<ScoopSectionEntity> scoopSections) {
        if (this.countCompletionProgress) {

            float sumSectionFilledFields = 0f, sumSectionFieldsCount = 0f;
            for (ScoopSectionEntity scoopSection : scoopSections) {
                float scoopSectionFilledFields, scoopSectionFieldsCount;
                if (scoopSection.getFormSection().getContainsSubsections()) {
                    scoopSectionFilledFields = scoopSectionFieldsCount = 0f;
                    // Sub-instances must belong to this scoop, to a child form section, and to
                    // this particular instance as parent, so duplicates of the same section are
                    // counted apart.
                    List<FormSectionEntity> subsectionsOfFlowSection = session.getFormSectionEntityDao().queryBuilder()
                            .where(FormSectionEntityDao.Properties.ParentId.eq(scoopSection.getFormSection().getUuid())).list();
                    List<String> subsectionIds = new ArrayList<>();
                    for (FormSectionEntity subsection: subsectionsOfFlowSection) {
                        subsectionIds.add(subsection.getUuid());
                    }
                    List<ScoopSectionEntity> scoopSubsections = session.getScoopSectionEntityDao().queryBuilder()
                            .where(ScoopSectionEntityDao.Properties.ScoopId.eq(scoopId),
                                    ScoopSectionEntityDao.Properties.FormSectionId.in(subsectionIds),
                                    ScoopSectionEntityDao.Properties.ParentId.eq(scoopSection.getUuid())).list();
                    for (ScoopSectionEntity scoopSubsection : scoopSubsections) {
                        CompletionProgressHolder scoopSubsectionProgress = this.computeScoopSectionFieldsProgress(scoopSubsection.getUuid());
                        scoopSectionFilledFields += scoopSubsectionProgress.getFilledFields();
                        scoopSectionFieldsCount += scoopSubsectionProgress.getFieldsCount();
                    }
                } else {
                    CompletionProgressHolder scoopProgressHolder = this.computeScoopSectionFieldsProgress(scoopSection.getUuid());
                    scoopSectionFilledFields = scoopProgressHolder.getFilledFields();
                    scoopSectionFieldsCount = scoopProgressHolder.getFieldsCount();
                }
                // Stored on the entity so its row can show its own progress.
                float sectionCompletion = CompletionProgressHelpers.computeScoopSectionProgress(scoopSectionFilledFields, scoopSectionFieldsCount);
                scoopSection.setCompletionProgress(sectionCompletion);
                sumSectionFilledFields += scoopSectionFilledFields;
                sumSectionFieldsCount += scoopSectionFieldsCount;
            }
            // The total is taken from summed field counts, not by averaging the section ratios, so
            // larger sections weigh more.
            float scoopCompletionProgress = CompletionProgressHelpers.computeScoopSectionProgress(sumSectionFilledFields, sumSectionFieldsCount);
            // At zero both the bar and the label are hidden.
            if (scoopCompletionProgress == 0.0f){
                mPbProgress.setVisibility(View.GONE);
                mTvProgressLabel.setVisibility(View.GONE);
            } else {
                mPbProgress.setVisibility(View.VISIBLE);
                mPbProgress.setProgress(scoopCompletionProgress);
            }
        } else {
            // Progress tracking is off, so both views are hidden.
            mPbProgress.setVisibility(View.GONE);
            mTvProgressLabel.setVisibility(View.GONE);
        }
    }

    private void findViews() {
        mPbProgress = findViewById(R.id.pb_completion);
        mTvProgressLabel = findViewById(R.id.tv_completion);
        mScoreView = findViewById(R.id.score_view);
        listView = findViewById(R.id.form_list);
    }

    /**
     * Counts the fields of one instance. In count-all mode every field counts and is filled when
     * DataUtil finds its value non-empty. Otherwise only mandatory fields with a form field count,
     * and any other field is skipped without counting. Example: two of three mandatory fields
     * filled plus one optional field gives 2 of 3.
     */
    private CompletionProgressHolder computeScoopSectionFieldsProgress(String scoopSectionId) {
        float fieldsCounter = 0, filledFieldsCounter = 0, countTemp;
        List<ScoopFieldEntity> scoopFields = session.getScoopFieldEntityDao().queryBuilder()
                .where(ScoopFieldEntityDao.Properties.ScoopSectionId.eq(scoopSectionId)).list();

        for (ScoopFieldEntity scoopField : scoopFields) {
            // A field with no form field has a null value: in count-all mode it counts as
            // unfilled. scoop must be non-null here for its group id.
            String fieldValue = scoopField.getFormField() == null ? null :
                    scoopField.getFieldValue(this.getApplicationContext(), scoopField.getFormField().getFieldType(), false, scoop.getGroupId());
            countTemp = 0f;
            if (this.completionProgressCountAllFields) {
                if (!DataUtil.isStringEmpty(fieldValue)) {
                    countTemp = 1f;
                }
            } else if (scoopField.getFormField() != null && scoopField.getFormField().getIsMandatory()) {
                if (fieldValue != null && !fieldValue.isEmpty()) {
                    countTemp = 1f;
                }
            } else {
                continue;
            }
            filledFieldsCounter += countTemp;
            fieldsCounter++;
        }
        return new CompletionProgressHolder(filledFieldsCounter, fieldsCounter);
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, so changes made in screens opened from here show up.
        reloadData();
        super.onResume();
    }

    /**
     * items is filled in place, so the adapter is notified afterwards.
     */
    private void reloadData() {
        setUpData();
        adapter.notifyDataSetChanged();
    }

    private void wayOfComputingProgress() {
        if (this.app == null) {
            // Without an app both progress flags keep their false default.
            return;
        }
        CompletionProgressHelpers.CompletionProgressComputationWayHolder wayOfComputingProgress = CompletionProgressHelpers.getCompletionProgressComputationWay(app.getProgressIndicators());
        this.countCompletionProgress = wayOfComputingProgress.isCountCompletionProgress();
        this.completionProgressCountAllFields = wayOfComputingProgress.isCompletionProgressCountAllFields();
    }


    /**
     * Creates and stores a new instance, then inserts its item at the given row position.
     * Renumbering runs only when the section then has more than one instance; a single instance
     * keeps the flags it was built with. Progress and score are recomputed over the updated
     * scoopSections.
     */
    public void addScoopSectionInstance(FormSectionEntity formSection, int position) {
        //create new instance
        ScoopSectionEntity scoopSection = FormHelper.addScoopSectionInstance(formSection, scoopId, null, scoop.getGroupId());
        //create item
        ScoopSectionItem item = new ScoopSectionItem(scoopSection, prefix, scoopId, formSectionParentId, autoFieldNumbering, this);
        //add instance to global scoopsection
        scoopSections.add(scoopSection);
        //add item to list
        items.add(position, item);
        //add to the formsectionmap and change settings between "zero items", "one item" and "many items" for the section
        ArrayList<ScoopSectionItem> sameFormSections = formSectionItemMap.get(formSection);
        // Appended last, so the new instance gets the highest number.
        sameFormSections.add(item);
        formSectionItemMap.put(formSection, sameFormSections);
        if (sameFormSections.size() > 1) {
            for (int i = 0; i < sameFormSections.size(); i++) {
                sameFormSections.get(i).showActionMenu = canDeleteForm || canEditForm;
                sameFormSections.get(i).showDupNumber = true;
                sameFormSections.get(i).currentIndex = i + 1;
            }
        }
        updateProgress(scoopSections);
        updateScore(scoopSections);

        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the instance at row position from memory and the list first, then deletes from the
     * database its sub-instances and their change events, the fields of both levels and their
     * change events, recomputes progress and score, deletes the instance itself and records a
     * DELETE change event for it.
     */
    public void removeScoopSectionInstance(ScoopSectionEntity scoopSection, int position) {

        FormSectionEntity formSection = scoopSection.getFormSection();
        // Fetched before items.remove so the same item can be taken out of its form section's list
        // below.
        ScoopSectionItem item = (ScoopSectionItem) items.get(position);
        //remove form scoopSections list
        for (int i = 0; i < scoopSections.size(); i++) {
            // Matched by uuid; only the first match is removed.
            if (scoopSections.get(i).getUuid().equals(scoopSection.getUuid())) {
                scoopSections.remove(i);
                break;
            }
        }

        //Remove from items list
        items.remove(position);

        //remove from the formSection item map and change data on remaining instances
        ArrayList<ScoopSectionItem> sameFormSections = formSectionItemMap.get(formSection);
        sameFormSections.remove(item);
        formSectionItemMap.put(formSection, sameFormSections);
        // Same flag rules as setUpData: a lone remaining instance loses its number, several are
        // renumbered from 1.
        if (sameFormSections.size() == 1) {
            sameFormSections.get(0).showActionMenu = canEditForm;
            sameFormSections.get(0).showDupNumber = false;
        } else if (sameFormSections.size() > 1) {
            for (int i = 0; i < sameFormSections.size(); i++) {
                sameFormSections.get(i).showActionMenu = canDeleteForm || canEditForm;
                sameFormSections.get(i).showDupNumber = true;
                sameFormSections.get(i).currentIndex = i + 1;
            }
        }

        adapter.notifyDataSetChanged();

        //need to delete all subsections and fields
        List<ScoopSectionEntity> scoopSubsections = session.getScoopSectionEntityDao().queryBuilder()
                .where(ScoopSectionEntityDao.Properties.ParentId.eq(scoopSection.getUuid())).list();
        List<String> scoopSubsectionIds = new ArrayList<>();
        List<String> scoopFieldsId = new ArrayList<>();
        List<ScoopFieldEntity> scoopFields = new ArrayList<>();
        for (ScoopSectionEntity subsection : scoopSubsections) {
            List<ScoopFieldEntity> localScoopFields = session.getScoopFieldEntityDao().queryBuilder()
                    .where(ScoopFieldEntityDao.Properties.ScoopSectionId.eq(subsection.getUuid())).list();
            scoopSubsectionIds.add(subsection.getUuid());
            scoopFields.addAll(localScoopFields);
        }
        // Existing change events of the sub-instances are deleted and no DELETE events are
        // recorded for them; only the parent instance gets one at the end.
        List<ChangeEvent> subsectionsChanges = session.getChangeEventDao().queryBuilder().where(ChangeEventDao.Properties.ChangedUuid.in(scoopSubsectionIds)).list();
        ChangeEvent.deleteChangeEvents(subsectionsChanges);
        session.getScoopSectionEntityDao().deleteInTx(scoopSubsections);
        //get all the fields to delete even the subsections one
        scoopFields.addAll(session.getScoopFieldEntityDao().queryBuilder()
                .where(ScoopFieldEntityDao.Properties.ScoopSectionId.eq(scoopSection.getUuid())).list());
        for (ScoopFieldEntity scoopField : scoopFields) {
            scoopFieldsId.add(scoopField.getUuid());
        }
        List<ChangeEvent> fieldChanges = session.getChangeEventDao().queryBuilder().where(ChangeEventDao.Properties.ChangedUuid.in(scoopFieldsId)).list();
        ChangeEvent.deleteChangeEvents(fieldChanges);
        session.getScoopFieldEntityDao().deleteInTx(scoopFields);

        // The removed instance is no longer in scoopSections, so it adds nothing to the recomputed
        // totals.
        updateProgress(scoopSections);
        updateScore(scoopSections);

        // Deleted only after its sub-instances and fields; the change event carries the instance's
        // scoop id.
        session.getScoopSectionEntityDao().delete(scoopSection);
        //change event
        ChangeEventHelper.createAndSaveChangeEvent(scoopSection, ChangeEventHelper.ChangeType.DELETE, null, null, scoopSection.getScoopId());

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added; returning true still lets the menu be shown.
        return true;
    }


}
