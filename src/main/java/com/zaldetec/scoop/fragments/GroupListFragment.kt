/*
 * Shows the user's groups as one flat, filtered hierarchy list and returns the chosen group ids to
 * the launching activity. Extras on the activity's own intent set the mode and starting selection:
 * "multi_select", "group_ids", "app_id", "title" and "allowParentSelection". onActivityCreated
 * reads these extras, then initList builds the hierarchy, pre-checks the saved ids and wires up
 * item taps. In single-select mode a tap finishes the activity at once; in multi-select mode taps
 * toggle groupIds and groupsCheckedSet, the adapter is refreshed, and the Done item returns the
 * result. The add button goes through the view model's network check before group creation is
 * launched, and that activity's result also finishes this screen.
 */
package com.zaldetec.scoop.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.IconTextView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zaldetec.scoop.R
import com.zaldetec.scoop.activities.BaseActivity
import com.zaldetec.scoop.adapters.GroupListAdapter
import com.zaldetec.scoop.domain.groups.Group
import com.zaldetec.scoop.models.GroupEntity
import com.zaldetec.scoop.presentation.filters.DialogManager
import com.zaldetec.scoop.presentation.groups.AddGroupActivity
import com.zaldetec.scoop.presentation.groups.SelectGroupViewModel
import com.zaldetec.scoop.util.Hierarchy
import com.zaldetec.scoop.util.Preferences

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * Matches the AddGroupActivity result in onActivityResult.
 */
private const val REQUEST_CODE_CREATE_GROUP = 124

class GroupListFragment : BaseFragment(), SearchView.OnQueryTextListener {

  @Inject
  lateinit var vmFactory: ViewModelProvider.Factory
  @Inject
  lateinit var dialogManager: DialogManager

  private lateinit var viewModel: SelectGroupViewModel
  /**
   * Stays false unless the "multi_select" extra is present; while false, one tap finishes with a
   * single id.
   */
  private var multiSelect: Boolean = false
  /**
   * Starts as the launch's "group_ids" list, is changed by taps, and is written back into the
   * result intent.
   */
  private var groupIds: ArrayList<String> = arrayListOf()
  private val externalTitle by lazy { requireActivity().intent?.getStringExtra("title") }
  /**
   * When true, only groups that passed the filter, can take scoops and have no children respond to
   * taps, and the add button may be shown.
   */
  private val isAssigning by lazy { requireActivity().intent?.getBooleanExtra("allowParentSelection", false) ?: false }

  private lateinit var groupHierarchy: Hierarchy

  /**
   * Ids shown as checked. toggleChildGroups adds descendants here but removes them from groupIds,
   * so the two collections can differ.
   */
  private val groupsCheckedSet = hashSetOf<String>()
  private var appId: String? = null

  private var groups: List<GroupEntity>? = null

  private lateinit var adapter: GroupListAdapter

  private var searchMenu: MenuItem? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_group_list, container, false)
  }

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach so the injected fields are set before any later
    // callback reads them.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    viewModel = ViewModelProvider(this, vmFactory).get(SelectGroupViewModel::class.java)

    setHasOptionsMenu(true)
    (requireActivity() as BaseActivity).setDisplayHomeAsUp()

    val intent = requireActivity().intent
    // Checking for a non-null value first lets an absent extra keep the false default rather than
    // relying on getBooleanExtra alone.
    if (intent.getSerializableExtra("multi_select") != null) {
      multiSelect = intent.getBooleanExtra("multi_select", false)
    }

    if (multiSelect) {
      requireActivity().title = requireActivity().resources.getString(R.string.select_groups_to_filter)
    }

    // Runs after the multi-select title, so a non-empty external title replaces it.
    if (!externalTitle.isNullOrEmpty()) {
      requireActivity().title = externalTitle
    }

    if (intent.getSerializableExtra("group_ids") != null) {
      groupIds = intent.getStringArrayListExtra("group_ids") ?: arrayListOf()
    }

    // Must follow reading "group_ids", because initList uses groupIds to pre-check groups.
    initList()

    // A true network value launches group creation for the current appId; a false value shows the
    // no-network dialog. Nothing happens if consume() gives null.
    viewModel.networkAvailableState.observe(viewLifecycleOwner, Observer { networkAvailableEvent ->
      networkAvailableEvent?.consume()?.let { networkAvailable ->
        if (networkAvailable) {
          startActivityForResult(AddGroupActivity.createIntent(requireContext(), appId), REQUEST_CODE_CREATE_GROUP)
        } else {
          dialogManager.showInfoDialog(requireContext(),
              R.string.error_need_network_conection,
              R.string.error_need_network_title)
        }
      }
    })

    // The button is visible only when assigning and the view state enables adding.
    viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
      view!!.findViewById<View>(R.id.addGroupButton).visibility =
          if (isAssigning && viewState.enableAddGroup) {
            View.VISIBLE
          } else {
            View.GONE
          }
    })

    view!!.findViewById<TextView>(R.id.addGroupButton).setOnClickListener {
      viewModel.addGroupClicked()
    }
  }

  private fun initList() {
    val intent = requireActivity().intent
    // The hierarchy is scoped to the stored company, narrowed by app when "app_id" is given, then
    // narrowed to the current user.
    groupHierarchy = Hierarchy(Preferences.getCompanyId())

    if (intent.getSerializableExtra("app_id") != null) {
      appId = intent.getSerializableExtra("app_id").toString()
      groupHierarchy.filterByAppId(appId)
    }
    groupHierarchy.filterByUserId(Preferences.getCurrentUserId())

    val flatGroups: List<GroupEntity> = groupHierarchy.flattenGroups
    groups = flatGroups

    // Each saved id checks its group and, through toggleChildGroups, its non-assignable
    // descendants that passed the filter.
    for (groupEntity in flatGroups) {
      if (groupIds.contains(groupEntity.uuid)) {
        groupsCheckedSet.add(groupEntity.uuid)
        toggleChildGroups(groupEntity, true)
      }
    }

    adapter = GroupListAdapter(activity as Activity, flatGroups, groupIds, groupsCheckedSet, isAssigning)

    view!!.findViewById<ListView>(R.id.groupList).adapter = adapter
    view!!.findViewById<ListView>(R.id.groupList).onItemClickListener =
        AdapterView.OnItemClickListener { _, view, position, _ ->
          val group = flatGroups[position]
          /*
           * If the activity is for assigning, and this is not the lowest level group, ignore (since
           * you can't assign to folders). If the activity is not for assigning, any folder can be
           * selected regardless if there are children folders.
           */
          if (group.passedFilter && (group.canAssignScoops && group.children.isNullOrEmpty() || !isAssigning)) {
            val currentGroupIndicator = view.findViewById<View>(R.id.current_group_indicator) as IconTextView

            val uuid = flatGroups[position].uuid

            if (multiSelect) {
              // An open search is collapsed first, then the list scrolls to the tapped group's
              // index in the full flatGroups.
              if (searchMenu!!.isActionViewExpanded) {
                MenuItemCompat.collapseActionView(searchMenu)
                val groupList = this@GroupListFragment.view!!.findViewById<ListView>(R.id.groupList)

                groupList.setSelection(flatGroups.indexOf(group))
              }
              if (currentGroupIndicator.visibility == View.GONE) {
                currentGroupIndicator.visibility = View.VISIBLE
                // A single forward pass reaches deeper descendants only when parents come before
                // their children. For example, the order A, B (parent A), C (parent B) gives [A,
                // B, C] when A is tapped.
                val children = mutableListOf<String>(uuid)
                for (childGroup in flatGroups) {
                  if (childGroup.parent != null) {
                    if (children.contains(childGroup.parentId)) {
                      children.add(childGroup.uuid)
                    }
                  }
                }
                groupIds.addAll(children)
                groupsCheckedSet.addAll(children)
              } else {
                currentGroupIndicator.visibility = View.GONE
                // Uses the same forward pass as selection, so unchecking a group also clears every
                // descendant it reaches.
                val removeChildren = mutableListOf<String>(uuid)
                for (cg in flatGroups) {
                  if (cg.parent != null) {
                    if (removeChildren.contains(cg.parentId)) {
                      removeChildren.add(cg.uuid)
                    }
                  }
                }
                groupIds.removeAll(removeChildren)
                groupsCheckedSet.removeAll(removeChildren)
              }
              adapter.notifyDataSetChanged()
            } else {
              // Single select replaces the whole list with the tapped id before the intent is
              // returned.
              groupIds.clear()
              groupIds.add(uuid)
              val done = requireActivity().intent
              done.putStringArrayListExtra("group_ids", groupIds)
              done.putExtra("app_id", appId)
              requireActivity().setResult(Activity.RESULT_OK, done)
              requireActivity().finish()
            }
          }
        }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Only a successful creation result that carries "createdGroup" finishes here; any other
    // result goes to super.
    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CREATE_GROUP && data != null) {
      if (data.hasExtra("createdGroup")) { // from group creation (assigning)
        val group = data.getParcelableExtra<Group>("createdGroup")
        val done = requireActivity().intent
        // The result holds only the newly created group's id, together with the current appId.
        done.putStringArrayListExtra("group_ids", arrayListOf(group?.id))
        done.putExtra("app_id", appId)

        requireActivity().setResult(Activity.RESULT_OK, done)
        requireActivity().finish()
        return
      }
    }

    super.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * Walks every child depth-first, recursing whatever the child's flags are. Only children that
   * passed the filter and cannot take scoops are checked or unchecked, and those are always
   * removed from groupIds.
   */
  private fun toggleChildGroups(group: GroupEntity, select: Boolean) {
    if (group.children == null) {
      return
    }

    for (child in group.children) {
      if (child.passedFilter && !child.canAssignScoops) {
        if (select) {
          groupsCheckedSet.add(child.uuid)
        } else {
          groupsCheckedSet.remove(child.uuid)
        }
        groupIds.remove(child.uuid)
      }

      toggleChildGroups(child, select)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.group_filter_action_menu, menu)
    searchMenu = menu.findItem(R.id.action_search)

    // Done is enabled only in multi-select mode.
    setMenuItemEnabled(menu.findItem(R.id.done_group_filter), multiSelect)

    setupSearchMenuItem(searchMenu, this)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        val intent = requireActivity().intent
        // Up still returns RESULT_OK, but "save_groups" false tells the caller to discard the
        // selection.
        intent.putExtra("save_groups", false)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
        return true
      }
      R.id.done_group_filter -> {
        val done = requireActivity().intent

        done.putStringArrayListExtra("group_ids", groupIds)
        // Descendant ids are returned separately from the selected ids themselves.
        done.putStringArrayListExtra("child_group_ids", childGroupIds())
        done.putExtra("save_groups", true)
        requireActivity().setResult(Activity.RESULT_OK, done)
        requireActivity().finish()
        return true
      }
      else -> return true
    }
  }

  /**
   * Gathers the descendants of each selected group through getFlattenChildren. The HashSet removes
   * duplicates when selected subtrees overlap. groups is set by initList, which must run first.
   */
  fun childGroupIds(): ArrayList<String> {
    val groupChildIds = HashSet<String>()
    for (group in groups!!) {
      if (groupIds.contains(group.uuid)) {
        val groupChildren = arrayListOf<GroupEntity>()

        group.getFlattenChildren(groupChildren)

        for (childGroup in groupChildren) {
          groupChildIds.add(childGroup.uuid)
        }
      }
    }

    return ArrayList(groupChildIds)
  }

  override fun onQueryTextSubmit(query: String): Boolean {
    // Returning false leaves submit handling to SearchView.
    return false
  }

  override fun onQueryTextChange(newText: String): Boolean {

    // While a query is typed, the header shows a tap hint instead of the hierarchy title.
    if (newText.isNotEmpty()) {
      view!!.findViewById<TextView>(R.id.groupHeader).text = resources.getString(R.string.tap_to_select_a_group)
    } else {
      view!!.findViewById<TextView>(R.id.groupHeader).text = resources.getString(R.string.organizational_hierarchy)
    }

    // The query length is given to the adapter before it filters by the same text.
    adapter.searchLength = newText.length
    adapter.filter(newText)
    return false
  }
}
