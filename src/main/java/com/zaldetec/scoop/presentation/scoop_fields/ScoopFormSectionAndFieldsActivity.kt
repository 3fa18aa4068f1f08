/*
 * Shows one scoop section, or a parent section with all its subsection instances, as a flat list
 * of rows in a ListView, built from the local database session. setupData reads the intent extras
 * and loads scoop sections, scoop fields, form fields, data sources and their choices. It then
 * appends rows in a fixed order: a section header, then for each subsection a heading, for each
 * field a heading row and a field row, and add-field or add-section rows where editing allows. The
 * add and remove methods insert or delete rows at a given position, write the matching database
 * rows and change events, and keep formFieldHeadingItemMap and subSectionHeadingItemMap in step so
 * copy numbers and delete buttons stay right. After each such change, updateItemsProgressAndScore
 * recomputes progress and scores for the main section, and setupData reruns on resume, on
 * repository update events and after a successful pull-to-refresh sync.
 */
package com.zaldetec.scoop.presentation.scoop_fields

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.WindowManager
import android.widget.EditText
import android.widget.ListView
import android.widget.ScrollView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.zaldetec.scoop.R
import com.zaldetec.scoop.activities.AttachMediaActivity
import com.zaldetec.scoop.activities.BarcodeCaptureActivity
import com.zaldetec.scoop.activities.ScoopDetailsActivity
import com.zaldetec.scoop.adapters.ScoopFormSectionFieldAdapter
import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository
import com.zaldetec.scoop.domain.sync.SyncEventSuccess
import com.zaldetec.scoop.models.AppDao
import com.zaldetec.scoop.models.ChangeEventDao
import com.zaldetec.scoop.models.Comment
import com.zaldetec.scoop.models.CommentDao
import com.zaldetec.scoop.models.DaoSession
import com.zaldetec.scoop.models.DataSourceChoiceEntityDao
import com.zaldetec.scoop.models.DataSourceEntity
import com.zaldetec.scoop.models.DataSourceEntityDao
import com.zaldetec.scoop.models.FormFieldEntity
import com.zaldetec.scoop.models.FormFieldEntityDao
import com.zaldetec.scoop.models.FormSectionEntity
import com.zaldetec.scoop.models.FormSectionEntityDao
import com.zaldetec.scoop.models.MediaFile
import com.zaldetec.scoop.models.MediaFileDao
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.models.ScoopDao
import com.zaldetec.scoop.models.ScoopFieldEntity
import com.zaldetec.scoop.models.ScoopFieldEntityDao
import com.zaldetec.scoop.models.ScoopSectionEntity
import com.zaldetec.scoop.models.ScoopSectionEntityDao
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity
import com.zaldetec.scoop.presentation.sync.SyncViewModel
import com.zaldetec.scoop.ui.form.ScoopFormAddFieldItem
import com.zaldetec.scoop.ui.form.ScoopFormAddSectionItem
import com.zaldetec.scoop.ui.form.ScoopFormFieldHeadingItem
import com.zaldetec.scoop.ui.form.ScoopFormFieldItem
import com.zaldetec.scoop.ui.form.ScoopFormSectionAndFieldInterface
import com.zaldetec.scoop.ui.form.ScoopFormSectionItemAsHeader
import com.zaldetec.scoop.ui.form.ScoopFormSubsectionHeadingItem
import com.zaldetec.scoop.util.ChangeEventHelper
import com.zaldetec.scoop.util.DataUtil
import com.zaldetec.scoop.util.FormHelper
import com.zaldetec.scoop.util.PhoneNumberFinder
import com.zaldetec.scoop.util.completion_progress.CompletionProgressHelpers
import com.zaldetec.scoop.util.completion_progress.CompletionProgressHolder
import com.zaldetec.scoop.util.scoring.LegacyScoringCalculator
import com.zaldetec.scoop.util.scoring.ScoringResultObject

import dagger.android.AndroidInjection

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

/**
 * Overrides getScoopId and getScoopFieldId from its base class, so both values come from this
 * activity's own state.
 */
class ScoopFormSectionAndFieldsActivity : AttachMediaActivity() {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory
    /**
     * Obtained in onCreate through vmFactory; its syncEvent drives the pull-to-refresh spinner and
     * the reload after a sync.
     */
    private lateinit var syncViewModel: SyncViewModel
    @Inject
    lateinit var scoopFieldsRepository: ScoopFieldsRepository
    @Inject
    lateinit var scoringCalculator: LegacyScoringCalculator
    /**
     * Taken once, when the activity is constructed, from the DBHelper singleton; nearly every
     * query and write in this class goes through it.
     */
    private val session: DaoSession = DBHelper.getInstance().session
    private var scoopId: String? = null
    /**
     * The same list object is handed to the adapter in onCreate. Rows are added and removed here,
     * and the adapter is then told to refresh.
     */
    private lateinit var items: MutableList<ScoopFormSectionAndFieldInterface>
    private var listView: ListView? = null
    private lateinit var adapter: ScoopFormSectionFieldAdapter
    /**
     * Set from the "scoop_section_id" extra to the first matching section; it is the only listed
     * section unless sectionParentId is set.
     */
    private var scoopSection: ScoopSectionEntity? = null
    /**
     * Exposed as a plain Java field and also returned through getScoopFieldId.
     */
    @JvmField var scoopFieldId: String? = null
    override fun getScoopFieldId(): String? = scoopFieldId
    /**
     * Numbering prefix from the "prefix" extra. A subsection heading appends its section order, so
     * "2." with order 3 gives "2.3", and its fields use "2.3.".
     */
    private var prefix: String? = null
    /**
     * Read from the "scroll_to" extra and applied once with setSelection in onCreate.
     */
    private var scrollToIndex = 0
    /**
     * When non-null, the screen runs in parent mode: it lists the child scoop sections of
     * topScoopSection with subsection headings, and it takes the main section's form section from
     * this uuid.
     */
    private var sectionParentId: String? = null
    /**
     * The form section whose uuid equals sectionParentId. Sections using it get neither a
     * subsection heading nor an add-section row.
     */
    private var parentSectionForm: FormSectionEntity? = null
    /**
     * Sections whose field rows are listed. This is either scoopSection alone or, in parent mode,
     * the children of topScoopSection sorted by section order.
     */
    private var scoopSections = mutableListOf<ScoopSectionEntity>()
    /**
     * Uuids of the listed sections, used to fetch all their scoop fields with one IN query.
     */
    private val scoopSectionIds: MutableList<String?> = ArrayList()
    /**
     * Keyed by form field uuid followed by scoop section uuid, and holds the heading rows of every
     * copy of that field in that section. The add and remove methods use it to renumber the copies
     * and to show or hide their delete buttons.
     */
    private val formFieldHeadingItemMap = HashMap<String, ArrayList<ScoopFormFieldHeadingItem>>()
    /**
     * Keyed by form section uuid, and holds the heading rows of every instance of that subsection,
     * so instances can be renumbered together.
     */
    private val subSectionHeadingItemMap = HashMap<String, ArrayList<ScoopFormSubsectionHeadingItem>>()
    /**
     * Lookup caches filled by setupData and emptied by clearLists.
     */
    private val formFieldMap = HashMap<String, FormFieldEntity>()
    private val dataSourceMap = HashMap<String, DataSourceEntity>()
    /**
     * The section whose progress and score are computed: topScoopSection in parent mode, otherwise
     * scoopSection.
     */
    private var mainSection: ScoopSectionEntity? = null
    /**
     * Loaded from the "scoop_section_parent_id" extra; it is the parent whose children are listed
     * in parent mode.
     */
    private var topScoopSection: ScoopSectionEntity? = null
    private var phoneNumberFinder: PhoneNumberFinder? = null

    /**
     * Both flags are set by wayOfComputingProgress and stay false when no progress indicators are
     * found. When only the first is true, only mandatory fields are counted.
     */
    private var countCompletionProgress = false
    private var completionProgressCountAllFields = false
    /**
     * Defaults to true and changes only when the intent carries "auto_field_numbering".
     */
    private var autoFieldNumbering: Boolean = true
    /**
     * Subscription to repository update events, disposed in onDestroy.
     */
    private var observeFieldsChangeEventDisposable: Disposable? = null

    /**
     * Both flags are refreshed from the scoop's permissions on every setupData and stay false
     * until the first run.
     */
    private var canEditForm: Boolean = false
    private var canDeleteForm: Boolean = false

    companion object {
        /**
         * Kept in the companion object, so a single value is shared by every instance of this
         * activity and outlives any one of them; onCreate and setupData overwrite it.
         */
        var scoop: Scoop? = null
    }

    override fun getScoopId(): String? {
        return scoopId
    }

    /**
     * Only reads the extras, loads the scoop and sections, and wires the list, the update
     * subscription and sync. The rows themselves are first built in onResume, which the platform
     * calls after onCreate.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before vmFactory, scoopFieldsRepository or scoringCalculator are used, since
        // injection fills these lateinit fields.
        AndroidInjection.inject(this)
        syncViewModel = ViewModelProviders.of(this, vmFactory).get(SyncViewModel::class.java)

        this.phoneNumberFinder = PhoneNumberFinder(PhoneNumberUtil.createInstance(this))

        setDisplayHomeAsUp()

        setContentView(R.layout.activity_form_section_expanded)

        var progressIndicators: String? = null
        // The hasExtra check keeps the default of true when the extra is absent; otherwise the
        // fallback passed to getBooleanExtra would be used.
        if (intent.hasExtra("auto_field_numbering")) {
            autoFieldNumbering = intent.getBooleanExtra("auto_field_numbering", true)
        }
        // If the scoop uuid no longer matches a row, the user is sent back to ScoopsActivity with
        // CLEAR_TOP, and the early return stops the rest of setup.
        if (intent.getSerializableExtra("scoop_id") != null) {
            scoopId = intent.getSerializableExtra("scoop_id").toString()
            scoop = session.scoopDao.queryBuilder().where(ScoopDao.Properties.Uuid.eq(scoopId)).unique()

            if (scoop == null) {
                Toast.makeText(this@ScoopFormSectionAndFieldsActivity, R.string.scoop_no_longer_exists, Toast.LENGTH_SHORT)
                    .show()
                val intent = Intent(this@ScoopFormSectionAndFieldsActivity, ScoopsActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
                return
            }
        }
        // The extra takes precedence. Otherwise the indicators come from the scoop's app, and a
        // missing app closes the screen. With neither, progress counting stays off.
        if (intent.hasExtra("progress_indicators")) {
            progressIndicators = intent.getStringExtra("progress_indicators")
        } else if(scoop != null) {
            val appId = scoop?.appId
            val thisApp = session.appDao.queryBuilder().where(AppDao.Properties.Uuid.eq(appId)).unique()
            if (thisApp == null) {
                finish()
                return
            } else {
                progressIndicators = thisApp.progressIndicators
            }
        }
        if (progressIndicators != null) {
            wayOfComputingProgress(progressIndicators)
        }
        // The extra is passed as a single string to an IN clause, and only the first result is
        // used. An empty result shows a toast and closes the screen.
        if (intent.getSerializableExtra("scoop_section_id") != null) {
            val ids: String = intent.getSerializableExtra("scoop_section_id").toString()
            val scoopSectionEntityList = session.scoopSectionEntityDao.queryBuilder().where(
                ScoopSectionEntityDao.Properties.Uuid.`in`(ids)
            ).list()
            if (scoopSectionEntityList.size <= 0) {
                //this section may have been deleted
                Toast.makeText(this@ScoopFormSectionAndFieldsActivity, R.string.section_no_longer_exists, Toast.LENGTH_SHORT)
                    .show()
                finish()
                return
            } else {
                scoopSection = scoopSectionEntityList[0]
            }


        }
        if (intent.getSerializableExtra("prefix") != null) {
            prefix = intent.getSerializableExtra("prefix").toString()
        }
        // Checks the extra with getSerializableExtra, which finds an int extra because it is
        // stored boxed, then reads it with getIntExtra.
        if (intent.getSerializableExtra("scroll_to") != null) {
            scrollToIndex = intent.getIntExtra("scroll_to", 0)
        }
        if (intent.getSerializableExtra("scoop_section_parent_id") != null) {
            val ids: String = intent.getSerializableExtra("scoop_section_parent_id").toString()
            topScoopSection = session.scoopSectionEntityDao.queryBuilder().where(
                ScoopSectionEntityDao.Properties.Uuid.eq(ids)
            ).unique()

        }
        if (intent.getSerializableExtra("parent_id") != null) {
            sectionParentId = intent.getSerializableExtra("parent_id").toString()

        }

        // Creates the row list before the adapter because the adapter receives it at construction.
        items = ArrayList()
        adapter = ScoopFormSectionFieldAdapter(this, items)
        listView = findViewById(R.id.form_list)
        listView!!.adapter = adapter
        // Selects the row while the list is still empty; rows arrive later in onResume.
        listView!!.setSelection(scrollToIndex)

        // Each update event from the repository rebuilds every row on the main thread, while
        // subscription happens on the io scheduler. Errors are only printed.
        observeFieldsChangeEventDisposable = scoopFieldsRepository.observeUpdateEvents()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onNext = {
                    setupData()
                    adapter.notifyDataSetChanged()
                })

        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.contentLayout)

        // Reloads only when the sync succeeded and a pull-to-refresh is in progress. The spinner
        // is cleared for every event, whether success or not.
        syncViewModel.syncEvent.observe(this@ScoopFormSectionAndFieldsActivity, Observer { t ->
            val isDataChanged = t is SyncEventSuccess
            if (isDataChanged && swipeRefreshLayout.isRefreshing) {
                reloadData()
            }
            swipeRefreshLayout.isRefreshing = false
        })

        // A pull starts a sync, and the outcome arrives through the syncEvent observer above.
        swipeRefreshLayout.setOnRefreshListener {
            syncViewModel.sync()
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.theme_blue)
    }

    override fun onDestroy() {
        // Disposing first stops further update events from calling setupData on a destroyed
        // activity.
        observeFieldsChangeEventDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Rebuilds every row and refreshes the list; used after a successful sync.
     */
    private fun reloadData() {
        setupData()
        adapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds every row from the database, in this order: reload the scoop and permissions, clear
     * caches, collect sections, fields, form fields, data sources and choices, pick mainSection,
     * compute progress and scores, then append rows. If the scoop or the parent form section is
     * gone, it navigates away and returns before any rows are built.
     */
    private fun setupData() {
        if (intent.getSerializableExtra("scoop_id") != null) {
            scoopId = intent.getSerializableExtra("scoop_id").toString()
            // The scoop is looked up again on each run so that the permission flags below reflect
            // its current data.
            scoop = Scoop.getScoopbyId(scoopId)

            if (scoop == null) {
                Toast.makeText(this@ScoopFormSectionAndFieldsActivity, R.string.scoop_no_longer_exists, Toast.LENGTH_SHORT)
                    .show()
                val intent = Intent(this@ScoopFormSectionAndFieldsActivity, ScoopsActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
                return
            } else {
                canEditForm = scoop!!.getPermissions().optBoolean("form_edit")
                canDeleteForm = scoop!!.getPermissions().optBoolean("form_delete")
            }
        }
        // Without this, repeated runs would append a second copy of every row and keep stale map
        // entries.
        clearLists()
        if (scoopSection != null) {
            // In parent mode scoopSections is replaced below, but this uuid stays in
            // scoopSectionIds, so its fields are still fetched.
            scoopSections.add(scoopSection!!)
            scoopSectionIds.add(scoopSection?.uuid)
        }
        if (sectionParentId != null) {
            // Form sections are collected as the children of the parent form section plus the
            // parent itself (parentSectionForm), so each scoop section can be matched to its form section by
            // uuid.
            val formSectionMap = HashMap<String, FormSectionEntity>()
            val formSections = session.formSectionEntityDao.queryBuilder().where(FormSectionEntityDao.Properties.ParentId.eq(sectionParentId)).list()
            val parentFormSection = session.formSectionEntityDao.queryBuilder().where(FormSectionEntityDao.Properties.Uuid.eq(sectionParentId)).list()
            if (parentFormSection.size > 0) {
                parentSectionForm = parentFormSection[0]
                formSections.add(parentSectionForm!!)
            }
            for (fs in formSections) {
                formSectionMap[fs.uuid] = fs
            }

            // Children of topScoopSection for this scoop, in creation order. They are re-sorted by
            // section order below.
            scoopSections = session.scoopSectionEntityDao.queryBuilder()
                .where(ScoopSectionEntityDao.Properties.ScoopId.eq(scoopId),
                    ScoopSectionEntityDao.Properties.ParentId.eq(topScoopSection!!.uuid))
                .orderAsc(ScoopSectionEntityDao.Properties.CreatedAt).list()

            for (sss in scoopSections) {
                scoopSectionIds.add(sss.uuid)
                // Gets null when the section's form section is neither a child of sectionParentId
                // nor that section itself; such sections get no heading.
                sss.formSection = formSectionMap[sss.formSectionId]
            }

            // A missing form section counts as order 0. The sort is stable, so instances of one
            // form section keep their creation order; for example, orders 2, 1, 2 for sections a,
            // b, c become b, a, c.
            scoopSections.sortWith(Comparator { o1, o2 -> (o1.formSection?.sectionOrder ?: 0) - (o2.formSection?.sectionOrder ?: 0) })
        }
        val formFieldIds = ArrayList<String?>()
        val dataSourceIds = ArrayList<String?>()

        // Ordered by creation time, so copies of one field are numbered in the order they were
        // added.
        val scoopFields = session.scoopFieldEntityDao.queryBuilder().where(
            ScoopFieldEntityDao.Properties.ScoopId.eq(scoopId),
            ScoopFieldEntityDao.Properties.ScoopSectionId.`in`(scoopSectionIds)
        )
            .orderAsc(ScoopFieldEntityDao.Properties.CreatedAt).list()
        for (sf in scoopFields) {
            formFieldIds.add(sf.formFieldId)
        }

        // Only the form fields referenced by the loaded scoop fields, used to link each scoop
        // field to its form field and to collect data source ids.
        val formFields = session.formFieldEntityDao.queryBuilder()
            .where(FormFieldEntityDao.Properties.Uuid.`in`(formFieldIds))
            .orderAsc(FormFieldEntityDao.Properties.FieldOrder).list()
        for (f in formFields) {
            formFieldMap[f.uuid] = f
            if (f.dataSourceId != null) {
                dataSourceIds.add(f.dataSourceId)
            }
        }

        for (sf in scoopFields) {
            sf.formField = formFieldMap[sf.formFieldId]
        }
        // Choices are cleared first so that the choices added below are the only ones each source
        // holds after this run.
        val dataSources = session.dataSourceEntityDao.queryBuilder().where(
            DataSourceEntityDao.Properties.Uuid.`in`(
                dataSourceIds
            )
        ).list().onEach {
            it.choices.clear()
            dataSourceMap[it.uuid] = it
        }

        for (f in formFields) {
            f.dataSource = dataSourceMap[f.dataSourceId]
        }
        // Choices are added in ChoiceOrder and then sorted once more per source by sortChoices.
        session.dataSourceChoiceEntityDao.queryBuilder()
            .where(DataSourceChoiceEntityDao.Properties.DataSourceId.`in`(dataSourceIds))
            .orderAsc(DataSourceChoiceEntityDao.Properties.ChoiceOrder).list().forEach { choice ->
                dataSourceMap[choice.dataSourceId]?.addChoice(choice)
            }
        dataSources.forEach { dataSource -> dataSource.sortChoices() }

        // In parent mode the parent section is scored and measured; otherwise the single listed
        // section is.
        mainSection = if (sectionParentId != null && topScoopSection != null) {
            topScoopSection
        } else {
            scoopSection
        }

        // In parent mode, a main section without a linked form section gets the one with uuid
        // sectionParentId. If that is gone too, the user is sent to ScoopDetailsActivity.
        if (mainSection!!.formSection == null && sectionParentId != null) {
            val fs = session.formSectionEntityDao.queryBuilder().where(FormSectionEntityDao.Properties.Uuid.eq(sectionParentId)).unique()
            if (fs == null) {
                Toast.makeText(this@ScoopFormSectionAndFieldsActivity, R.string.section_no_longer_exists, Toast.LENGTH_SHORT)
                    .show()
                val intent = Intent(this@ScoopFormSectionAndFieldsActivity, ScoopDetailsActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
                return
            } else {
                mainSection!!.formSection = fs
            }
        }
        // Maps scoop section uuid to progress; it stays empty when counting is off.
        var completionComputationMap = HashMap<String, Float>() // data required for completion progress computation
        if (countCompletionProgress && mainSection != null) {
            completionComputationMap = computeProgress(mainSection!!)
        }
        // Scores for mainSection, looked up below by section uuid and by scoop field uuid. A null
        // scoopId is passed as an empty string.
        val scoringMap = scoringCalculator.getScoringsMap(listOfNotNull(mainSection), scoopId ?: "")

        if (sectionParentId != null && topScoopSection != null) {
            // computeProgress always stores an entry for the section it was given, which here is
            // topScoopSection, so the lookup finds a value.
            if (countCompletionProgress) topScoopSection!!.completionProgress = completionComputationMap[topScoopSection!!.uuid]!!
            setScoopSectionScore(topScoopSection!!, scoringMap)
            items.add(
                ScoopFormSectionItemAsHeader(
                    topScoopSection!!,
                    "",
                    scoopId,
                    autoFieldNumbering,
                    this,
                    countCompletionProgress
                )
            )
        } else  {
            // In this branch mainSection is scoopSection, so the progress map has an entry for it
            // when counting is on.
            if (countCompletionProgress) scoopSection!!.completionProgress = completionComputationMap[scoopSection!!.uuid]!!
            setScoopSectionScore(scoopSection!!, scoringMap)
            items.add(
                ScoopFormSectionItemAsHeader(
                    scoopSection,
                    "",
                    scoopId,
                    autoFieldNumbering,
                    this,
                    countCompletionProgress
                )
            )
        }
        // Carries the numbering prefix for field headings; it changes to the subsection's prefix
        // when a subsection heading is added.
        var tempPrefix = prefix
        // Form sections that already have an add-section row. When a later instance of the same
        // form section follows, that row, which is then the last row, is removed, so only one
        // add-section row follows the final instance.
        val addedSectionFormSectionIds = HashSet<String?>()
        for (scoopSection in scoopSections) {
            var subSectionHeaderItems = ArrayList<ScoopFormSubsectionHeadingItem>()
            // Sections not covered by computeProgress get 0.
            if (countCompletionProgress) scoopSection.completionProgress = completionComputationMap[scoopSection.uuid]
                ?: 0F

            // if an add-section item was already added for this form section
            if (addedSectionFormSectionIds.contains(scoopSection.formSectionId)) {
                // remove the previously added add-section item
                items.removeAt(items.size - 1)
            }

            // The parent's own form section (parentSectionForm) gets no subsection heading; every other section
            // gets one, and its fields are numbered under it. For example, prefix "2." with
            // section order 3 gives heading "2.3" and field prefix "2.3.".
            if (sectionParentId != null) {
                // Each instance of a child form section gets its own heading; the parent form
                // section's own sections list their fields directly under the main header.
                if (scoopSection.formSection != null && scoopSection.formSection != parentSectionForm) {
                    val subsectionHeading = ScoopFormSubsectionHeadingItem(
                        scoopSection.formSection,
                        scoopSection,
                        prefix + scoopSection.formSection!!.sectionOrder,
                        canEditForm,
                        autoFieldNumbering,
                        this,
                        countCompletionProgress,
                        canDeleteForm
                    )
                    setScoopSectionScore(scoopSection, scoringMap)
                    items.add(subsectionHeading)// add as header first
                    tempPrefix = "$prefix${scoopSection.formSection!!.sectionOrder}."
                    // Appends to the list of earlier instances of the same form section, so the
                    // renumbering at the end of this iteration covers all of them.
                    if (subSectionHeadingItemMap.containsKey(scoopSection.formSectionId)) {
                        subSectionHeaderItems = subSectionHeadingItemMap[scoopSection.formSectionId]!!
                    }
                    subSectionHeaderItems.add(subsectionHeading)
                    subSectionHeadingItemMap[scoopSection.formSectionId] = subSectionHeaderItems
                }
            }
            // The form section's full field list, ordered by FieldOrder, drives the row order.
            // Scoop fields are matched to it, so a form field with no scoop field in this section
            // produces no rows.
            val formFieldList = session.formFieldEntityDao.queryBuilder()
                .where(FormFieldEntityDao.Properties.FormSectionId.eq(scoopSection.formSectionId))
                .orderAsc(FormFieldEntityDao.Properties.FieldOrder).list()

            // One Glide request manager is shared by all field rows of this section.
            val rm = Glide.with(this@ScoopFormSectionAndFieldsActivity)
            if (formFieldList.size > 0) {
                // fieldIndex rises once per form field that has at least one copy, and copies
                // share the number. For example, F1 with two copies, F2 with none and F3 with one
                // give 1, 1 and 2.
                var previousFormFieldId = ""
                var fieldIndex = 0
                for (ff in formFieldList) {
                    val formFieldHeaderItems = ArrayList<ScoopFormFieldHeadingItem>()
                    for (sf in scoopFields) {
                        if (sf.formFieldId == ff.uuid && sf.scoopSectionId == scoopSection.uuid) {
                            if (sf.formFieldId != previousFormFieldId) {
                                previousFormFieldId = sf.formFieldId
                                fieldIndex++
                            }
                            val tempItem = ScoopFormFieldHeadingItem(
                                ff,
                                scoopSection,
                                sf,
                                prefix,
                                tempPrefix,
                                fieldIndex.toString() + "",
                                autoFieldNumbering,
                                this
                            )
                            items.add(tempItem)

                            // A field row is editable only when the scoop allows form editing and
                            // the form field itself is editable.
                            val fieldItem = ScoopFormFieldItem(
                                sf,
                                scoop!!.getStageId(),
                                canEditForm && ff.editable,
                                scoop!!.getGroupId(),
                                this,
                                this.phoneNumberFinder,
                                rm
                            )
                            items.add(fieldItem)
                            formFieldHeaderItems.add(tempItem)

                            // add scoring headerData (fail displays/+XXpts)
                            setFieldScore(sf, scoringMap)
                        }
                    }
                    // Written even when there are no copies, so addScoopFieldInstance always finds
                    // a list for this key.
                    formFieldHeadingItemMap[ff.uuid + scoopSection.uuid] = formFieldHeaderItems
                    if (ff.canDuplicate && canEditForm) {
                        // Placed after the last copy and given fieldIndex, so a new copy gets the
                        // same number as the existing ones.
                        items.add(ScoopFormAddFieldItem(ff, scoopSection, this, fieldIndex))
                    }
                    // A lone copy cannot be deleted. With several, each shows its copy number 1 to
                    // n and a delete button when deletion is allowed.
                    if (formFieldHeaderItems.size == 1) {
                        formFieldHeaderItems[0].showDeleteView = false
                    } else if (formFieldHeaderItems.size > 1) {
                        for (i in 0 until formFieldHeaderItems.size) {
                            formFieldHeaderItems[i].showDupNumber = true
                            formFieldHeaderItems[i].currentIndex = i + 1
                            formFieldHeaderItems[i].showDeleteView = canDeleteForm
                        }
                    }
                    previousFormFieldId = ff.uuid
                }
            }
            // An add-section row follows each duplicable child subsection when editing is allowed;
            // the parent's own form section never gets one.
            if (sectionParentId != null && scoopSection.formSection != null && scoopSection.formSection!!.canDuplicate
                && canEditForm && scoopSection.formSection != parentSectionForm) {
                items.add(
                    ScoopFormAddSectionItem(
                        scoopSection.formSection,
                        this,
                        topScoopSection!!.uuid
                    )
                )
                addedSectionFormSectionIds.add(scoopSection.formSectionId)
            }
            // The list holds every instance seen so far, so each pass renumbers all of them; once
            // the last instance is reached, numbers run from 1 to n.
            if (subSectionHeaderItems.size == 1) {
                subSectionHeaderItems[0].showDeleteView = false
            } else if (subSectionHeaderItems.size > 1) {
                for (i in 0 until subSectionHeaderItems.size) {
                    subSectionHeaderItems[i].showDeleteView = canDeleteForm
                    subSectionHeaderItems[i].showDupNumber = true
                    subSectionHeaderItems[i].currentIndex = i + 1
                    subSectionHeaderItems[i].hideSectionNumber = true
                }
            }
            if (subSectionHeaderItems.size > 0) {
                // Only the first instance shows the section number.
                subSectionHeaderItems[0].hideSectionNumber = false
            }
        }
    }

    /**
     * Resets every row and cache that setupData fills, so a rebuild starts empty.
     */
    private fun clearLists() {
        items.clear()
        scoopSections.clear()
        scoopSectionIds.clear()
        formFieldHeadingItemMap.clear()
        subSectionHeadingItemMap.clear()
        formFieldMap.clear()
        dataSourceMap.clear()
    }

    /**
     * A section shows a score only if the scoring map has its uuid. A failed section shows its
     * fail percentage when isFailWithPercentage is set, and otherwise its score percentage.
     */
    private fun setScoopSectionScore(scoopSection: ScoopSectionEntity, resultsMap: Map<String, ScoringResultObject>) {
        if (resultsMap.containsKey(scoopSection.uuid)) {
            scoopSection.isShowScore = true
            val result = resultsMap[scoopSection.uuid]!!
            if (result.isFailSection) {
                scoopSection.setIsFailed(true)
                if (result.isFailWithPercentage) {
                    scoopSection.scoreValue = buildValueText(result.failPercentage)
                } else {
                    scoopSection.scoreValue = buildValueText(result.scorePercentageValueForSection)
                }
            } else {
                scoopSection.setIsFailed(false)
               scoopSection.scoreValue = buildValueText(result.scorePercentageValueForSection)
            }
        } else {
            scoopSection.isShowScore = false
        }
    }

    /**
     * Formats a whole percentage, so 75 becomes "75%".
     */
    private fun buildValueText(scorePercentageForScoop: Int): String {
        return "$scorePercentageForScoop%"
    }

    /**
     * All flags are reset first, so an entity reused across rebuilds does not keep an earlier
     * result.
     */
    private fun setFieldScore(scoopField: ScoopFieldEntity, resultsMap: Map<String, ScoringResultObject>) {
        scoopField.isShowScore = false
        scoopField.setIsFailed(false)
        scoopField.isFailForm = false
        scoopField.isFailParentSection = false
        scoopField.isFailSection = false

        // if the scores are available for this field
        if (resultsMap.containsKey(scoopField.uuid)) {
            scoopField.isShowScore = true
            val result = resultsMap[scoopField.uuid]!!
            // The first matching cause wins, in the order form, then parent section, then section.
            // scoreValue is written only on the passing branch.
            if (result.isFailSection || result.isFailForm || result.isFailParentSection) {
                scoopField.setIsFailed(true)
                when {
                    result.isFailForm -> {
                        scoopField.isFailForm = true
                    }
                    result.isFailParentSection -> {
                        scoopField.isFailParentSection = true
                    }
                    result.isFailSection -> {
                        scoopField.isFailSection = true
                    }
                }
            } else {
                scoopField.scoreValue = buildScoreText(result.scoreValue)
            }
        }
    }

    /**
     * Adds a leading space and a sign: -3 gives " -3pts", while 5 gives " +5pts" and 0 gives "
     * +0pts".
     */
    private fun buildScoreText(scoreValue: Int): String {
        return if (scoreValue < 0) {
            " ${scoreValue}pts"
        } else {
            " +${scoreValue}pts"
        }
    }

    /**
     * If the section's form section contains subsections, each child scoop section gets its own
     * entry, and the parent's entry comes from the summed filled and total counts of those
     * children, leaving out the parent's own fields. Otherwise only the parent's own fields are
     * counted. For example, children at 2 of 4 and 1 of 1 give the parent 3 of 5.
     */
    private fun computeProgress(parentScoopSection: ScoopSectionEntity): HashMap<String, Float> {
        val completionProgressMap: HashMap<String, Float> = HashMap()
        // stores the number of filled fields in a scoop section with subsections
        var subSectionsFilledFields = 0f
        // stores the number of total fields (i.e. filled or unfilled) in a scoop section with subsections
        var subSectionsFieldsCount = 0f

        // The "== true" test sends a section with a null form section to the else branch.
        val formFieldsCountAndFilledFieldsCount: CompletionProgressHolder = if (parentScoopSection.formSection?.containsSubsections == true) {
            // get all form sections for the app containing the scoop section which has the parent form section
            // (i.e. the scoop section's parent form section) as its form section.
            val dbSectionsForParentApp = session.formSectionEntityDao.queryBuilder().where(
                FormSectionEntityDao.Properties.AppId.eq(scoop?.getAppId()),
                FormSectionEntityDao.Properties.ParentId.eq(parentScoopSection.formSectionId)).list()
            val parentSecIDs = mutableListOf<String?>()
            for (sec in dbSectionsForParentApp) {
                parentSecIDs.add(sec.uuid)
            }
            // get all scoop sections for this scoop whose form section is any of those stored in parentSecIds and whose parent is the parentScoopSection of this scoop section
            val subSections = session.scoopSectionEntityDao.queryBuilder().where(
                ScoopSectionEntityDao.Properties.ScoopId.eq(scoopId),
                ScoopSectionEntityDao.Properties.FormSectionId.`in`(parentSecIDs),
                ScoopSectionEntityDao.Properties.ParentId.eq(parentScoopSection.uuid)).list()
            subSections.forEach { scoopSection ->
                val filledFieldSectionFieldsCountHolder = computeScoopSectionFieldsProgress(scoopSection.uuid)
                val subSectionFilledFields = filledFieldSectionFieldsCountHolder.filledFields
                val subSectionTotalFields = filledFieldSectionFieldsCountHolder.fieldsCount
                completionProgressMap[scoopSection.uuid] = CompletionProgressHelpers.computeScoopSectionProgress(subSectionFilledFields, subSectionTotalFields)
                subSectionsFilledFields += subSectionFilledFields
                subSectionsFieldsCount += subSectionTotalFields
            }
            CompletionProgressHolder(subSectionsFilledFields, subSectionsFieldsCount)
        } else {
            computeScoopSectionFieldsProgress(parentScoopSection.uuid) // get the progress of the fields of the parent scoop section excluding subsections
        }
        completionProgressMap[parentScoopSection.uuid] = CompletionProgressHelpers.computeScoopSectionProgress(formFieldsCountAndFilledFieldsCount.filledFields, formFieldsCountAndFilledFieldsCount.fieldsCount)

        return completionProgressMap
    }

    /**
     * Computes a ScoopSection's progress according to the scoop's progressIndicators
     * @param scoopSectionUuid The uuid of the scoop section
     */
    private fun computeScoopSectionFieldsProgress(scoopSectionUuid: String): CompletionProgressHolder {
        // Counts each scoop field, so every copy counts on its own. Fields whose form field is not
        // found are skipped. In mandatory-only mode, three fields of which two are mandatory and
        // one of those filled give 1 of 2; counting all fields, with the third also filled, gives
        // 2 of 3.
        var filledFieldSectionCount = 0f
        var scoopSectionTotalFields = 0f
        val scoopFields = session.scoopFieldEntityDao.queryBuilder()
            .where(ScoopFieldEntityDao.Properties.ScoopSectionId.eq(scoopSectionUuid))
            .list()
        for (sf in scoopFields) { // for each field in the scoop section (excluding subsections)
            val ff = FormFieldEntity.formFieldById(sf.formFieldId)
            if (ff != null) {
                val type = ff.fieldType
                // Filled means the value that getFieldValue produces for this field type is not
                // empty according to DataUtil.
                val value = sf.getFieldValue(applicationContext, type, false, scoop!!.getGroupId())
                if (completionProgressCountAllFields) {
                    if (!DataUtil.isStringEmpty(value)) filledFieldSectionCount += 1
                    scoopSectionTotalFields += 1
                } else if (ff.isMandatory) { // only mandatory fields are counted
                    if (!DataUtil.isStringEmpty(value)) filledFieldSectionCount += 1
                    scoopSectionTotalFields += 1
                }
            }
        }
        return CompletionProgressHolder(filledFieldSectionCount, scoopSectionTotalFields)
    }

    /**
     * Reads from the progress indicators whether completion progress should be counted
     * and whether all fields should be counted for completion progress.
     */
    private fun wayOfComputingProgress(completionIndicators: String) {
        // The indicator string is parsed by CompletionProgressHelpers, and only the two flags are
        // kept.
        val computationWay = CompletionProgressHelpers.getCompletionProgressComputationWay(completionIndicators)
        this.countCompletionProgress = computationWay.isCountCompletionProgress
        this.completionProgressCountAllFields = computationWay.isCompletionProgressCountAllFields
    }

    /**
     * Creates a new instance of the subsection and inserts its rows from position in the same
     * order setupData uses: heading, then a heading and a field row per field, then the add-field
     * row. insertPosition always points at the next free index.
     */
    fun addScoopSectionInstance(fs: FormSectionEntity, position: Int, tempPrefix: String?) {
        var insertPosition: Int
        var subSectionHeaderItems = ArrayList<ScoopFormSubsectionHeadingItem>()
        // Creates the new section instance through FormHelper. Its field rows come from querying
        // scoop fields by the new uuid, so only fields stored by that call appear.
        val ss = FormHelper.addScoopSectionInstance(
            fs,
            scoopId,
            tempPrefix,
            scoop!!.groupId
        )

        val formFieldList = session.formFieldEntityDao.queryBuilder()
            .where(FormFieldEntityDao.Properties.FormSectionId.eq(fs.uuid))
            .orderAsc(FormFieldEntityDao.Properties.FieldOrder)
            .list()
        val scoopFields = session.scoopFieldEntityDao.queryBuilder()
            .where(ScoopFieldEntityDao.Properties.ScoopSectionId.eq(ss.uuid)).list()
        // Rows are inserted from position on, so any row already there, and every row after it,
        // moves down.
        insertPosition = position
        var fieldPrefix = prefix
        // Headings are added only in parent mode, mirroring setupData.
        if (sectionParentId != null) {
            val subsectionHeading = ScoopFormSubsectionHeadingItem(
                ss.formSection,
                ss,
                prefix + ss.formSection!!.sectionOrder,
                canEditForm,
                autoFieldNumbering,
                this,
                countCompletionProgress,
                canDeleteForm
            )
            items.add(insertPosition, subsectionHeading)
            subSectionHeaderItems.add(subsectionHeading)
            // Looks up earlier instances of the same form section, so numbering covers all of
            // them.
            if (subSectionHeadingItemMap.containsKey(ss.formSectionId)) {
                subSectionHeaderItems = subSectionHeadingItemMap[ss.formSectionId]!!
            }
            subSectionHeaderItems.add(subsectionHeading)
            subSectionHeadingItemMap[ss.formSectionId] = subSectionHeaderItems
            insertPosition++
            fieldPrefix = "$prefix${ss.formSection!!.sectionOrder}."
        }
        val rm = Glide.with(this@ScoopFormSectionAndFieldsActivity)
        if (formFieldList.size > 0) {
            var previousFormFieldId = ""
            // Numbering restarts at 0 for the new instance and follows the same rule as setupData:
            // one number per form field that has copies.
            var fieldIndex = 0
            val it: Iterator<FormFieldEntity> = formFieldList.iterator()
            while (it.hasNext()) {
                val ff: FormFieldEntity = it.next()
                val formFieldHeaderItems = ArrayList<ScoopFormFieldHeadingItem>()
                for (sf in scoopFields) {
                    if (sf.formFieldId == ff.uuid && sf.scoopSectionId == ss.uuid) {
                        if (sf.formFieldId != previousFormFieldId) {
                            previousFormFieldId = sf.formFieldId
                            fieldIndex++
                        }
                        val tempItem = ScoopFormFieldHeadingItem(
                            ff,
                            ss,
                            sf,
                            prefix,
                            fieldPrefix,
                            fieldIndex.toString() + "",
                            autoFieldNumbering,
                            this
                        )
                        items.add(insertPosition, tempItem)
                        insertPosition++
                        val fieldItem = ScoopFormFieldItem(
                            sf,
                            scoop!!.getStageId(),
                            canEditForm && ff.editable,
                            scoop!!.getGroupId(),
                            this,
                            phoneNumberFinder,
                            rm
                        )

                        items.add(insertPosition, fieldItem)
                        insertPosition++
                        formFieldHeaderItems.add(tempItem)

                    }
                }
                // Gives addScoopFieldInstance a list for each field of the new instance.
                formFieldHeadingItemMap[ff.uuid + ss.uuid] = formFieldHeaderItems
                if (ff.canDuplicate && canEditForm) {
                    items.add(insertPosition, ScoopFormAddFieldItem(ff, ss, this, fieldIndex))
                    insertPosition++
                }
                if (formFieldHeaderItems.size == 1) {
                    formFieldHeaderItems[0].showDeleteView = false
                } else if (formFieldHeaderItems.size > 1) {
                    for (i in 0 until formFieldHeaderItems.size) {
                        formFieldHeaderItems[i].showDupNumber = true
                        formFieldHeaderItems[i].currentIndex = i + 1
                        formFieldHeaderItems[i].showDeleteView = canDeleteForm
                    }
                }
                previousFormFieldId = ff.uuid
            }
        }
        //reset indexes
        if (subSectionHeaderItems.size > 1) {
            for (i in 0 until subSectionHeaderItems.size) {
                subSectionHeaderItems[i].showDeleteView = canDeleteForm
                subSectionHeaderItems[i].showDupNumber = true
                subSectionHeaderItems[i].currentIndex = i + 1
                subSectionHeaderItems[i].hideSectionNumber = true
            }
        }
        // Indexing the first element needs a heading in the list, which exists only when
        // sectionParentId is set.
        subSectionHeaderItems[0].hideSectionNumber = false

        // Recomputes progress and scores over all rows and refreshes the adapter.
        updateItemsProgressAndScore(items)
    }

    /**
     * The row at position must be the subsection heading of ss. The rows to remove are counted and
     * then deleted from that index, followed by the section's data in the database.
     */
    fun removeScoopSectionInstance(fs: FormSectionEntity, ss: ScoopSectionEntity, position: Int) {
        val shi = items[position] as ScoopFormSubsectionHeadingItem
        // The entry exists because setupData or addScoopSectionInstance recorded this form
        // section's headings.
        val subSectionHeaderItems = subSectionHeadingItemMap[fs.uuid]!!
        subSectionHeaderItems.remove(shi)
        subSectionHeadingItemMap[fs.uuid] = subSectionHeaderItems

        val formFieldList = session.formFieldEntityDao.queryBuilder()
            .where(FormFieldEntityDao.Properties.FormSectionId.eq(fs.uuid))
            .list()
        val scoopFields = session.scoopFieldEntityDao.queryBuilder()
            .where(ScoopFieldEntityDao.Properties.ScoopSectionId.eq(ss.uuid))
            .list()
        // the section heading, a heading and an item per field, and an add item per duplicable field
        var itemsToRemove = 1 + (scoopFields.size * 2)
        for (ff in formFieldList) {
            if (ff.canDuplicate && canEditForm) {
                itemsToRemove++
            }
        }
        // Each removal shifts the next row up to the same index, so position is removed
        // repeatedly.
        while (itemsToRemove > 0) {
            items.removeAt(position)
            itemsToRemove--
        }

        //reset indexes
        if (subSectionHeaderItems.size == 1) {
            subSectionHeaderItems[0].showDeleteView = false
            subSectionHeaderItems[0].showDupNumber = false
        } else if (subSectionHeaderItems.size > 1) {
            for (i in 0 until subSectionHeaderItems.size) {
                subSectionHeaderItems[i].showDeleteView = canDeleteForm
                subSectionHeaderItems[i].showDupNumber = true
                subSectionHeaderItems[i].currentIndex = i + 1
                subSectionHeaderItems[i].hideSectionNumber = true
            }
        }
        // At least one heading must remain in the list for this to work.
        subSectionHeaderItems[0].hideSectionNumber = false

        //database updates
        val scoopFieldIds = mutableListOf<String?>()
        for (sf in scoopFields) {
            scoopFieldIds.add(sf.uuid)
        }
        val comments = session.commentDao.queryBuilder().where(
            CommentDao.Properties.ScoopFieldId.`in`(scoopFieldIds)
        ).list()
        Comment.deleteComments(comments, scoopId)
        val scoopFieldFiles = session.mediaFileDao.queryBuilder()
            .where(MediaFileDao.Properties.ScoopFieldId.`in`(scoopFieldIds)).list()
        MediaFile.deleteMediaFiles(scoopFieldFiles, applicationContext, scoopId)
        session.scoopFieldEntityDao.deleteInTx(scoopFields)
        session.scoopSectionEntityDao.delete(ss)

        // Pending change events for the deleted fields are dropped, and one DELETE event for the
        // section is recorded.
        val changeEvents = session.changeEventDao.queryBuilder().where(
            ChangeEventDao.Properties.ChangedUuid.`in`(scoopFieldIds)
        ).list()
        session.changeEventDao.deleteInTx(changeEvents)

        ChangeEventHelper.createAndSaveChangeEvent(ss, ChangeEventHelper.ChangeType.DELETE, null, null, ss.scoopId)

        updateItemsProgressAndScore(items)
    }

    /**
     * Creates a new copy of form field ff in scoopSection with a fresh uuid and the current time
     * as both timestamps. Its heading and field rows go in at position and position + 1, before it
     * is stored with an INSERT change event.
     */
    fun addScoopFieldInstance(ff: FormFieldEntity, scoopSection: ScoopSectionEntity, position: Int, fieldNumber: Int) {
        val key = ff.uuid + scoopSection.uuid
        var tempPrefix: String? = prefix
        // Fields of a child subsection take the subsection prefix, as in setupData.
        if (sectionParentId != null && scoopSection.formSection != parentSectionForm) {
            tempPrefix = "$prefix${scoopSection.formSection!!.sectionOrder}."
        }
        val sf = ScoopFieldEntity(
            null,
            DataUtil.createUUIDString(),
            scoopSection.scoopId,
            scoopSection.uuid,
            ff.uuid,
            null,
            null,
            null,
            DataUtil.iso8601StringFromDate(Date()),
            DataUtil.iso8601StringFromDate(Date()),
            ff.groupGlobalFieldId,
            ff.name
        )
        val tempItem = ScoopFormFieldHeadingItem(
            ff,
            scoopSection,
            sf,
            prefix,
            tempPrefix,
            fieldNumber.toString() + "",
            autoFieldNumbering,
            this
        )

        items.add(position, tempItem)
        // The form field is linked before setDefault is called with it.
        sf.formField = ff
        sf.setDefault(ff)
        val fieldItem = ScoopFormFieldItem(
            sf,
            scoop!!.getStageId(),
            canEditForm && ff.editable,
            scoop!!.getGroupId(),
            this,
            phoneNumberFinder,
            Glide.with(this@ScoopFormSectionAndFieldsActivity)
        )

        items.add(position+1, fieldItem)

        // The entry was written by setupData or addScoopSectionInstance for every listed form
        // field, even one without copies.
        val scoopFieldHeaderItems = formFieldHeadingItemMap[key]!!
        scoopFieldHeaderItems.add(tempItem)
        formFieldHeadingItemMap[key] = scoopFieldHeaderItems
        // When more than one copy now exists, all copies show numbers 1 to n and delete buttons
        // according to permission.
        if (scoopFieldHeaderItems.size > 1) {
            for (i in 0 until scoopFieldHeaderItems.size) {
                scoopFieldHeaderItems[i].showDeleteView = canDeleteForm
                scoopFieldHeaderItems[i].showDupNumber = true
                scoopFieldHeaderItems[i].currentIndex = i + 1
            }
        }
        session.scoopFieldEntityDao.insert(sf)

        ChangeEventHelper.createAndSaveChangeEvent(sf, ChangeEventHelper.ChangeType.INSERT, null, null, sf.scoopId)

        updateItemsProgressAndScore(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * The row at position must be the heading of sf. It and the field row right after it are
     * removed, the remaining copies are renumbered, and the field's data is deleted from the
     * database.
     */
    fun removeScoopFieldInstance(ff: FormFieldEntity, scoopSection: ScoopSectionEntity, sf: ScoopFieldEntity, position: Int) {
        val key = ff.uuid + scoopSection.uuid
        val shi = items[position] as ScoopFormFieldHeadingItem
        // Removing at the same index twice takes the heading and then the field row that moved up
        // into its place.
        items.removeAt(position)
        items.removeAt(position)
        val scoopFieldHeaderItems = formFieldHeadingItemMap[key]!!

        scoopFieldHeaderItems.remove(shi)
        formFieldHeadingItemMap[key] = scoopFieldHeaderItems
        // A single remaining copy loses its delete button and copy number.
        if (scoopFieldHeaderItems.size == 1) {
            scoopFieldHeaderItems[0].showDeleteView = false
            scoopFieldHeaderItems[0].showDupNumber = false
        } else if (scoopFieldHeaderItems.size > 1) {
            for (i in 0 until scoopFieldHeaderItems.size) {
                scoopFieldHeaderItems[i].showDupNumber = true
                scoopFieldHeaderItems[i].currentIndex = i + 1
                scoopFieldHeaderItems[i].showDeleteView = canDeleteForm
            }
        }

        //database updates
        val comments = session.commentDao.queryBuilder().where(
            CommentDao.Properties.ScoopFieldId.eq(sf.uuid)
        ).list()
        Comment.deleteComments(comments, scoopId)
        val scoopFieldFiles = session.mediaFileDao.queryBuilder()
            .where(MediaFileDao.Properties.ScoopFieldId.eq(sf.uuid)).list()
        MediaFile.deleteMediaFiles(scoopFieldFiles, applicationContext, scoopId)
        session.scoopFieldEntityDao.delete(sf)

        ChangeEventHelper.createAndSaveChangeEvent(sf, ChangeEventHelper.ChangeType.DELETE, null, null, sf.scoopId)

        updateItemsProgressAndScore(items)
    }

    /**
     * Progress is computed here whether or not counting is enabled, and the scoring map covers
     * only mainSection. Field headings receive field scores; section and subsection rows receive
     * both score and progress.
     */
    private fun updateItemsProgressAndScore(items: List<ScoopFormSectionAndFieldInterface>) {
        val completionComputationMap = computeProgress(mainSection!!)
        val scoopSections = mutableListOf<ScoopSectionEntity>()
        if (mainSection != null) scoopSections.add(mainSection!!)
        val scoringMap = scoringCalculator.getScoringsMap(scoopSections, scoopId ?: "")

        for (item in items) {
            when (item.viewType) {
                ScoopFormSectionFieldAdapter.RowType.SCOOP_SECTION.ordinal -> {
                    val itemAsHeader = item as ScoopFormSectionItemAsHeader
                    setScoopSectionScore(itemAsHeader.scoopSection, scoringMap)
                    // Requires a progress entry for every section that has a header or subsection
                    // heading row.
                    itemAsHeader.scoopSection.completionProgress = completionComputationMap[itemAsHeader.scoopSection.uuid]!!
                }
                ScoopFormSectionFieldAdapter.RowType.SCOOP_SUBSECTION_HEADING.ordinal -> {
                    val itemAsSubSectionHeader = item as ScoopFormSubsectionHeadingItem
                    setScoopSectionScore(itemAsSubSectionHeader.scoopSection, scoringMap)
                    itemAsSubSectionHeader.scoopSection.completionProgress = completionComputationMap[itemAsSubSectionHeader.scoopSection.uuid]!!
                }
                ScoopFormSectionFieldAdapter.RowType.SCOOP_FIELD_HEADING.ordinal -> {
                    val itemHeaderOfScoopField = item as ScoopFormFieldHeadingItem
                    setFieldScore(itemHeaderOfScoopField.scoopField, scoringMap)
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds every row on each resume, which includes the first display after onCreate and every
     * return from another screen.
     */
    public override fun onResume() {
        super.onResume()
        setupData()
        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, mediaReturnedIntent: Intent?) {
        // A successful barcode scan empties the list; onResume, which follows the result, rebuilds
        // it. Other requests go to the base class.
        if (requestCode == BarcodeCaptureActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                clearLists()
                adapter.notifyDataSetChanged()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, mediaReturnedIntent)
        }
    }

    /**
     * Opens a dialog for renaming ss; saving updates the entity, records an UPDATE change event
     * naming "name", and refreshes the list.
     */
    override fun editSectionName(ss: ScoopSectionEntity, position: Int) {
        val context = ContextThemeWrapper(this, R.style.CustomDialogTheme)
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(resources.getString(R.string.popup_edit_title))

        val input = EditText(this@ScoopFormSectionAndFieldsActivity).apply {
            // The text is the name followed by two line breaks, and the cursor sits right after
            // the name. The trailing-whitespace regex used on save strips those breaks again.
            setText("""
                ${ss.sectionName()}
                
                
                """.trimIndent())
            setSelection(ss.sectionName().length)
            inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE
            // Caps input at 256 characters, including the appended line breaks.
            filters = arrayOf(InputFilter.LengthFilter(256))
        }
        val ll = ScrollView(this@ScoopFormSectionAndFieldsActivity)
        ll.setPadding(10, 10, 10, 0)
        ll.addView(input)
        alertDialogBuilder.setView(ll)
        alertDialogBuilder.setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
            ss.name = input.text.toString().replace("\\s+$".toRegex(), "")
            val timeStamp = DataUtil.iso8601StringFromDate(Date())
            // Writes through DBHelper.getDaoSession instead of the session field.
            val daoSession = DBHelper.getDaoSession()
            daoSession.scoopSectionEntityDao.update(ss)

            ChangeEventHelper.createAndSaveChangeEvent(ss, ChangeEventHelper.ChangeType.UPDATE, null,
                DataUtil.createHashSetWithSingleString("name"),  ss.scoopId)

            adapter.notifyDataSetChanged()
        }
        alertDialogBuilder.setNegativeButton(resources.getString(R.string.cancel_string)) { _, _ -> }

        val dialog = alertDialogBuilder.create()
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // OK is disabled for a blank name. The check runs only after an edit, so the button
            // starts enabled.
            override fun afterTextChanged(s: Editable?) {
                // an empty name cannot be saved
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = !s.isNullOrBlank()
            }
        })
        // Opens the dialog with the keyboard showing.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Same dialog and save steps as editSectionName, applied to a scoop field and written through
     * the session field.
     */
    fun editFieldName(sf: ScoopFieldEntity) {
        val context = ContextThemeWrapper(this, R.style.CustomDialogTheme)
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(resources.getString(R.string.popup_edit_title))

        val input = EditText(this@ScoopFormSectionAndFieldsActivity).apply {
            setText("""
                ${sf.fieldName()}
                
                
                """.trimIndent())
            setSelection(sf.fieldName().length)
            inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE
            filters = arrayOf(InputFilter.LengthFilter(256))
        }
        val ll = ScrollView(this@ScoopFormSectionAndFieldsActivity)
        ll.setPadding(10, 10, 10, 0)
        ll.addView(input)
        alertDialogBuilder.setView(ll)
        alertDialogBuilder.setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
            sf.name = input.text.toString().replace("\\s+$".toRegex(), "")
            val timeStamp = DataUtil.iso8601StringFromDate(Date())
            session.scoopFieldEntityDao.update(sf)

            ChangeEventHelper.createAndSaveChangeEvent(sf, ChangeEventHelper.ChangeType.UPDATE, null,
                DataUtil.createHashSetWithSingleString("name"),  sf.scoopId)

            adapter.notifyDataSetChanged()
        }
        alertDialogBuilder.setNegativeButton(resources.getString(R.string.cancel_string)) { _, _ -> }

        val dialog = alertDialogBuilder.create()
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // an empty name cannot be saved
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = !s.isNullOrBlank()
            }
        })
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Passes the media type to addMediaFile.
     */
    fun showMediaDialog(type: String) {
        addMediaFile(type)
    }
}
