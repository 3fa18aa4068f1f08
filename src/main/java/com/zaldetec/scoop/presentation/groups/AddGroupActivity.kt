/*
 * Lets the user name a new group and choose its parent, then returns the resulting group to the
 * caller under EXTRA_CREATED_GROUP. Typed names go to AddGroupViewModel, whose viewState drives
 * the continue button, parent label and loader, and whose createResultEvent reports the creation
 * outcome. The parent comes back from GroupListActivity through onActivityResult. A created group
 * finishes the activity at once, while similar or exact matches open ExistingGroupFoundActivity,
 * whose chosen group is returned the same way.
 */
package com.zaldetec.scoop.presentation.groups

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager

import com.zaldetec.scoop.R
import com.zaldetec.scoop.activities.GroupListActivity
import com.zaldetec.scoop.domain.groups.ExactGroupFound
import com.zaldetec.scoop.domain.groups.Group
import com.zaldetec.scoop.domain.groups.GroupCreated
import com.zaldetec.scoop.domain.groups.SimilarGroupsFound
import com.zaldetec.scoop.presentation.filters.DialogManager

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

private const val REQUEST_CODE_SELECT_GROUP = 102
private const val REQUEST_CODE_EXISTING_GROUP = 104
private const val EXTRA_APP_ID = "appId"

class AddGroupActivity : DaggerAppCompatActivity() {

    companion object {

        /**
         * Key under which both this activity's result and ExistingGroupFoundActivity's result
         * carry the group, so callers read it with this constant.
         */
        const val EXTRA_CREATED_GROUP = "createdGroup"

        /**
         * appId may be null; it is only forwarded to GroupListActivity when the parent is picked.
         */
        fun createIntent(context: Context, appId: String?): Intent {
            return Intent(context, AddGroupActivity::class.java)
                .putExtra(EXTRA_APP_ID, appId)
        }
    }

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dialogManager: DialogManager

    private val appId: String? by lazy { intent.getStringExtra(EXTRA_APP_ID) }
    lateinit var viewModel: AddGroupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_group)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<ImageView>(R.id.newGroupHintIcon).setOnClickListener {
            dialogManager.showInfoDialog(this, R.string.add_group_name_hint)
        }
        findViewById<ImageView>(R.id.parentGroupHint).setOnClickListener {
            dialogManager.showInfoDialog(this, R.string.add_group_parent_hint)
        }

        findViewById<EditText>(R.id.groupNameInput).requestFocus()
        findViewById<EditText>(R.id.groupNameInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke sends the full current text, or null, to the view model so it can
                // recompute viewState.
                viewModel.groupNameTyped(s?.toString())
            }
        })

        // Scoped to this activity through the injected factory, so the instance is kept across
        // configuration changes; the observers below need it set.
        viewModel = ViewModelProvider(this, vmFactory).get(AddGroupViewModel::class.java)

        viewModel.viewState.observe(this) { viewState ->
            findViewById<Button>(R.id.continueButton).isEnabled = viewState.continueEnabled
            findViewById<TextView>(R.id.parentGroupInput).text = viewState.selectedParent?.name

            // The continue listener is only installed once a parent is chosen, and it captures
            // that state's parent for createGroup.
            if (viewState.selectedParent != null) {
                findViewById<Button>(R.id.continueButton).setOnClickListener {
                    viewModel.createGroup(
                        findViewById<EditText>(R.id.groupNameInput).text.toString(),
                        viewState.selectedParent
                    )
                }
            }

            // Animates only when loading differs from the loader's current visibility; e.g.
            // isLoading true with the loader GONE shows the loader and makes the button INVISIBLE,
            // which keeps its layout space, unlike GONE.
            if (viewState.isLoading != (findViewById<ProgressBar>(R.id.createGroupLoader).visibility == View.VISIBLE)) {
                TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.root))
                findViewById<ProgressBar>(R.id.createGroupLoader).visibility =
                    if (viewState.isLoading) View.VISIBLE else View.GONE
                findViewById<Button>(R.id.continueButton).visibility =
                    if (viewState.isLoading) View.INVISIBLE else View.VISIBLE
            }
        }

        // Acts only when consume() yields a result; a Result goes to handleResult, NoNetworkError
        // shows a dialog, and any other outcome is ignored.
        viewModel.createResultEvent.observe(this) { event ->
            event?.consume()?.let { result ->
                if (result is AddGroupViewModel.CreateGroupViewResult.Result) {
                    handleResult(result)
                } else if (result == AddGroupViewModel.CreateGroupViewResult.NoNetworkError) {
                    dialogManager.showInfoDialog(
                        this,
                        R.string.error_need_network_conection,
                        R.string.error_need_network_title
                    )
                }
            }

        }

        findViewById<TextView>(R.id.parentGroupInput).setOnClickListener {
            startGroupSelection()
        }
    }

    /**
     * Every menu item, including the Up arrow enabled in onCreate, behaves as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results and missing data are handed to the superclass untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        // A parent selection is only accepted when the result carries the group_ids extra as a
        // string list.
        if (requestCode == REQUEST_CODE_SELECT_GROUP && data.hasExtra("group_ids")) {
            val selectedGroupIds = data.getStringArrayListExtra("group_ids")
            if (selectedGroupIds != null) {
                loadSelectedGroups(selectedGroupIds)
            }
        } else if (requestCode == REQUEST_CODE_EXISTING_GROUP && data.hasExtra(EXTRA_CREATED_GROUP)) {
            // A group picked or created in ExistingGroupFoundActivity is passed straight back to
            // this activity's caller.
            data.getParcelableExtra<Group>(EXTRA_CREATED_GROUP)?.let { group -> returnResult(group) }
        }
    }

    /**
     * Maps the three known creation outcomes: a new group ends the activity, while similar or
     * exact matches let the user choose in ExistingGroupFoundActivity; any other outcome does
     * nothing.
     */
    private fun handleResult(event: AddGroupViewModel.CreateGroupViewResult.Result) {
        val result = event.createGroupResult
        if (result is GroupCreated) {
            returnResult(result.group)
        } else if (result is SimilarGroupsFound) {
            startActivityForResult(
                ExistingGroupFoundActivity.createIntent(
                    context = this,
                    similarGroups = result.groups,
                    groupName = findViewById<EditText>(R.id.groupNameInput).text.toString(),
                    parentGroupId = event.parentGroup.uuid,
                    parentGroupName = event.parentGroup.name
                ),
                REQUEST_CODE_EXISTING_GROUP
            )
        } else if (result is ExactGroupFound) {
            startActivityForResult(
                ExistingGroupFoundActivity.createIntent(
                    context = this,
                    similarGroups = result.similarGroups,
                    exactGroups = result.exactGroup,
                    groupName = findViewById<EditText>(R.id.groupNameInput).text.toString(),
                    parentGroupId = event.parentGroup.uuid,
                    parentGroupName = event.parentGroup.name
                ),
                REQUEST_CODE_EXISTING_GROUP
            )
        }
    }

    private fun returnResult(createdGroup: Group) {
        // The cast selects the Parcelable putExtra overload and throws ClassCastException at
        // runtime if Group is not Parcelable.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CREATED_GROUP, createdGroup as Parcelable))
        finish()
    }

    /**
     * Only the first selected id becomes the parent, sent with the current name so the view model
     * can rebuild its state; an empty list changes nothing.
     */
    private fun loadSelectedGroups(selectedGroupIds: MutableList<String>) {
        if (selectedGroupIds.isNotEmpty()) {
            viewModel.groupSelected(
                findViewById<EditText>(R.id.groupNameInput).text.toString(),
                selectedGroupIds.first()
            )
        }
    }

    private fun startGroupSelection() {
        val label = getString(R.string.add_group_select_parent_label)
        // The label titles the list screen; its answer arrives in onActivityResult under
        // REQUEST_CODE_SELECT_GROUP.
        startActivityForResult(
            GroupListActivity.createIntent(
                context = this,
                appId = appId,
                title = label
            ),
            REQUEST_CODE_SELECT_GROUP
        )
    }
}
