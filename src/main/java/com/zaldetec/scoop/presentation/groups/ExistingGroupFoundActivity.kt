/*
 * Shows the user existing groups that resemble or exactly match a group name they asked to create
 * under a parent group, and returns one group to the caller as an activity result. The caller
 * builds the launching intent with createIntent, and the lazy properties read its extras back.
 * onCreate fills the list adapter and binds to ExistingGroupViewModel. Tapping a listed group
 * returns it at once; the create button asks the view model to create the new group, and a Created
 * event ends the activity with that group. A failed creation shows a network dialog and leaves the
 * screen open.
 */
package com.zaldetec.scoop.presentation.groups

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.groups.ExactGroupAdapter
import com.zaldetec.scoop.domain.groups.Group
import com.zaldetec.scoop.presentation.filters.DialogManager
import dagger.android.support.DaggerAppCompatActivity
import kotlinx.android.synthetic.main.activity_existing_group_found.*
import javax.inject.Inject

/**
 * Intent extra keys shared by createIntent and the lazy readers below; writer and reader must use
 * the same key.
 */
private const val EXTRA_SIMILAR_GROUPS = "similarGroups"
private const val EXTRA_EXACT_GROUP = "exactGroup"
private const val EXTRA_GROUP_NAME = "group"
private const val EXTRA_PARENT_ID = "parentId"
private const val EXTRA_PARENT_NAME = "parentName"

internal class ExistingGroupFoundActivity : DaggerAppCompatActivity() {


    @Inject
    lateinit var dialogManager: DialogManager


    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ExistingGroupViewModel


    /**
     * Read from the launching intent on first use; a missing array or one that is not a Group list
     * falls back to an empty list, so the size-based plural lookups then see 0.
     */
    private val similarGroups: List<Group> by lazy {
        intent.getParcelableArrayExtra(EXTRA_SIMILAR_GROUPS)?.toList() as? List<Group>
                ?: emptyList()
    }
    /**
     * Stays empty unless createIntent received non-null exactGroups; a non-empty value switches
     * the label text and hides the create button.
     */
    private val exactGroup: List<Group>? by lazy {
        intent.getParcelableArrayExtra(EXTRA_EXACT_GROUP)?.toList() as? List<Group>
                ?: emptyList()
    }

    companion object {
        /**
         * Key under which returnGroup puts the chosen or created group in the result intent;
         * public so the caller can read the result.
         */
        const val EXTRA_CREATED_GROUP = "createdGroup"

        fun createIntent(
            context: Context,
            similarGroups: List<Group>,
            exactGroups: List<Group>? = null,
            groupName: String,
            parentGroupId: String,
            parentGroupName: String
        ): Intent {
            return Intent(context, ExistingGroupFoundActivity::class.java).apply {
                putExtra(EXTRA_SIMILAR_GROUPS, similarGroups.toTypedArray())
                // When this extra is left out, the exactGroup reader falls back to an empty list.
                if (exactGroups != null)
                    putExtra(EXTRA_EXACT_GROUP, exactGroups.toTypedArray())
                putExtra(EXTRA_GROUP_NAME, groupName)
                putExtra(EXTRA_PARENT_ID, parentGroupId)
                putExtra(EXTRA_PARENT_NAME, parentGroupName)
            }
        }
    }

    /**
     * Missing extras become empty strings, which are then passed to createGroup as they are.
     */
    private val groupName: String by lazy { intent.getStringExtra(EXTRA_GROUP_NAME) ?: "" }
    private val parentGroupId: String by lazy { intent.getStringExtra(EXTRA_PARENT_ID) ?: "" }
    private val parentGroupName: String by lazy { intent.getStringExtra(EXTRA_PARENT_NAME) ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_existing_group_found)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The quantity comes from the similar count; for example, 1 similar group picks the
        // singular button text.
        createButton.text = resources.getQuantityText(R.plurals.existing_group_similar_accept, similarGroups.size)
        if (exactGroup.isNullOrEmpty()){
            topLabel.text = resources.getQuantityString(R.plurals.existing_group_top_label_similar, similarGroups.size, similarGroups.size, parentGroupName)
        }
        else{
            // With exact matches, the plural form is still chosen by the similar count, while the
            // format receives the exact count, the similar count and the parent name in that
            // order.
            topLabel.text = resources.getQuantityString(R.plurals.existing_group_top_label_exact, similarGroups.size, exactGroup?.size, similarGroups.size, parentGroupName)
        }
        // A tap on any listed group returns it straight away without creating anything.
        val adapter = ExactGroupAdapter(
            similarGroups,
            exactGroup,
            clickListener = {
                returnGroup(it);
            }
        )
        groupList.adapter = adapter

        // ViewModelProvider keeps the same view model across configuration changes, so a creation
        // already running survives a rotation.
        viewModel = ViewModelProvider(this, vmFactory).get(ExistingGroupViewModel::class.java)
        viewModel.viewState.observe(
            this@ExistingGroupFoundActivity,
            Observer {
                // The button is hidden while an exact match exists or a creation is running;
                // INVISIBLE keeps its space, so the layout does not shift.
                val hiddenButton = !exactGroup.isNullOrEmpty() || it is ExistingGroupViewModel.ExistingGroupViewState.Loading
                // Animates the loader and button visibility changes inside root.
                TransitionManager.beginDelayedTransition(root)
                createGroupLoader.visibility =
                    if (it is ExistingGroupViewModel.ExistingGroupViewState.Loading) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                createButton.visibility = if(hiddenButton) View.INVISIBLE else View.VISIBLE
            })

        createButton.setOnClickListener {
            viewModel.createGroup(groupName, parentGroupId)
        }
        // handleEvent runs only when consume yields a non-null event, so a re-delivered LiveData
        // value that yields null is ignored.
        viewModel.resultEvent.observe(this, Observer {
            val event = it?.consume()
            event?.let(::handleEvent)
        })
    }

    private fun handleEvent(event: ExistingGroupViewModel.ExistingGroupCreateEvent) {
        // Created finishes with the new group; NoNetworkConnection only shows a dialog, so the
        // user can tap create again.
        when (event) {
            is ExistingGroupViewModel.ExistingGroupCreateEvent.Created -> {
                returnGroup(event.createdGroup)
            }
            ExistingGroupViewModel.ExistingGroupCreateEvent.NoNetworkConnection -> {
                dialogManager.showInfoDialog(
                    this,
                    R.string.error_need_network_conection,
                    R.string.error_need_network_title
                )
            }
        }
    }

    private fun returnGroup(createdGroup: Group) {
        // Returns RESULT_OK with the group under EXTRA_CREATED_GROUP, and finish closes the
        // screen.
        val intent = Intent().putExtra(EXTRA_CREATED_GROUP, createdGroup)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Every selected menu item, including the home arrow enabled in onCreate, is treated as a back
     * press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
