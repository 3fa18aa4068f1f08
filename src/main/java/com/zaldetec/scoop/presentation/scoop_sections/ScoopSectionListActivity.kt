/*
 * Lists the sections of one scoop, optionally beneath a parent section, and lets the user open,
 * duplicate, rename or delete them. The intent from createIntent supplies the scoop id, parent id
 * and numbering prefix, which feed the assisted view model factory. The view model's state drives
 * showLoading and showData, which swap sections into ScoopSectionListAdapter and toggle the score,
 * progress and loader views. Pull to refresh asks SyncViewModel to sync and stops the spinner when
 * a sync event arrives.
 */
package com.zaldetec.scoop.presentation.scoop_sections

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormScore
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSection
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSectionInitArguments
import com.zaldetec.scoop.extensions.setDisplayHomeAsUp
import com.zaldetec.scoop.injection.AssistedViewModelFactory
import com.zaldetec.scoop.presentation.filters.DialogManager
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.ScoopFormSectionFieldsActivity
import com.zaldetec.scoop.presentation.sync.SyncViewModel
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.android.synthetic.main.activity_section_list.*
import javax.inject.Inject

private const val EXTRA_SCOOP_ID = "scoopId"
private const val EXTRA_PARENT_ID = "parentId"
private const val EXTRA_PREFIX = "prefix"

class ScoopSectionListActivity : DaggerAppCompatActivity(R.layout.activity_section_list) {

    @Inject
    lateinit var dialogManager: DialogManager

    @Inject
    lateinit var mainVmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var vmFactory: ScoopSectionListViewModel.Factory

    /**
     * Read lazily from the intent; it is null when the caller passed no prefix.
     */
    private val prefix: String? by lazy {
        intent.getStringExtra(EXTRA_PREFIX)
    }

    private val parentId: String? by lazy {
        intent.getStringExtra(EXTRA_PARENT_ID)
    }

    /**
     * createIntent always puts this extra, so the non-null assertion holds for intents built there
     * and throws for intents without it.
     */
    private val scoopId: String by lazy {
        intent.getStringExtra(EXTRA_SCOOP_ID)!!
    }
    /**
     * The view model is created from the three intent values, which are read on its first access
     * in onCreate.
     */
    private val viewModel: ScoopSectionListViewModel by viewModels {
        AssistedViewModelFactory {  vmFactory.create(scoopId, parentId, prefix) }
    }
    private val syncViewModel: SyncViewModel by viewModels { mainVmFactory }
    private val adapter: ScoopSectionListAdapter by lazy {
        // Tapping a section opens its fields screen with a prefix extended by the section order.
        // No prefix and order 2 give "2.", and prefix "2." with order 1 gives "2.1.". Sections
        // that contain subsections pass their own id and form section id as parents, and all
        // others pass null. Delete is offered only for duplicates that allow deletion, and edit
        // opens showEditName.
        ScoopSectionListAdapter(
            clickListener = { section ->
                startActivity(
                    ScoopFormSectionFieldsActivity.createIntent(
                        this,
                        ScoopFormSectionInitArguments(
                            scoopId = scoopId,
                            scoopSectionId = section.id,
                            prefix = prefix.orEmpty() + section.order + '.',
                            topScoopSectionParentId = if (section.containsSubsection) section.id else null,
                            sectionParentId = if (section.containsSubsection) section.formSectionId else null
                        )
                    )
                )
            },
            addListener = { section ->
                viewModel.duplicateSection(section)
            },
            optionsListener = { section ->
                dialogManager.showEditDeleteOptionsDialog(
                    this,
                    title=getString(R.string.section_actions),
                    showEdit = section.isEdtable,
                    showDelete = section.canDelete&&section.isDuplicate,
                    editNameListener = { showEditName(section) },
                    removeListener = { viewModel.deleteSection(section) }
                )
            },
            dialogManager = dialogManager
        )
    }

    private fun showEditName(scoopFormSection: ScoopFormSection) {
        // Opens an input dialog prefilled with the current name, and the entered text goes to the
        // view model as the new name.
        dialogManager.inputDialog(
            this,
            scoopFormSection.name,
        ){
            viewModel.updateName(scoopFormSection, it)
        }
    }

    companion object {

        @JvmOverloads
        fun createIntent(
            context: Context,
            scoopId: String,
            parentSectionId: String? = null,
            prefix: String? = null
        ): Intent {
            val intent = Intent(context, ScoopSectionListActivity::class.java)
            // Parent id and prefix are added only when given, so the lazy reads above return null
            // when they were omitted.
            parentSectionId?.let { intent.putExtra(EXTRA_PARENT_ID, it) }
            prefix?.let { intent.putExtra(EXTRA_PREFIX, it) }
            intent.putExtra(EXTRA_SCOOP_ID, scoopId)
            return intent
        }
        private const val EXTRA_PARENT_ID = "parentId"
        private const val EXTRA_PREFIX = "prefix"
        private const val EXTRA_SCOOP_ID = "scoopId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDisplayHomeAsUp()
        // The adapter is attached before the state is observed, so the first ShowData can be
        // swapped straight into it.
        sectionList.adapter = adapter
        viewModel.viewState.observe(this) { data ->
            when (data) {
                is ScoopSectionListViewModel.SectionListState.ShowData -> showData(data)
                ScoopSectionListViewModel.SectionListState.Loading -> showLoading()
            }
        }
        // Any sync event stops the refresh spinner, whatever the sync's result.
        syncViewModel.syncEvent.observe(this) {
            pullToRefresh.isRefreshing=false
        }
        pullToRefresh.setOnRefreshListener {
            syncViewModel.sync()
        }
        pullToRefresh.setColorSchemeResources(R.color.theme_blue)
    }

    /**
     * Only the loader stays visible while loading; the list, score and progress views are hidden.
     */
    private fun showLoading() {
        sectionList.visibility = View.GONE
        loader.visibility = View.VISIBLE
        progress.visibility = View.GONE
        progressLabel.visibility = View.GONE
        scoreView.visibility = View.GONE
    }

    private fun showData(state: ScoopSectionListViewModel.SectionListState.ShowData) {
        adapter.swapData(state.data.sections)
        sectionList.visibility = View.VISIBLE
        loader.visibility = View.GONE
        // Show reveals the form score as a percentage, so 72 becomes "72%", with failed mode taken
        // from isFail; Hide removes the score view.
        when (val fs = state.data.formScore) {
            is ScoopFormScore.Show -> {
                scoreView.visibility = View.VISIBLE
                scoreView.setFailedMode(fs.isFail)
                scoreView.setValueText("${fs.value}%")
            }
            ScoopFormScore.Hide -> scoreView.visibility = View.GONE
        }
        // The progress bar and its label appear together, and only when the data carries a
        // progress value.
        if (state.data.progress == null) {
            progress.visibility = View.GONE
            progressLabel.visibility = View.GONE
        } else {
            progress.visibility = View.VISIBLE
            progressLabel.visibility = View.VISIBLE
            progress.setProgress(state.data.progress)

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
