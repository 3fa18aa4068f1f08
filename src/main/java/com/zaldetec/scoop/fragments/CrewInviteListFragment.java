/*
 * Lets the user pick users to add to a scoop's crew. onActivityCreated reads the scoop id from the
 * activity intent and loads that scoop's candidate users into a multiple-choice ListView. It also
 * decides whether the Done and search menu items appear. Taps toggle a check icon and a
 * selectedUsers list that the adapter also reads. Done walks the ListView's checked positions,
 * adds each checked user as a crew member, sends a data.changed broadcast per user and closes the
 * activity; typing in search filters the adapter.
 */
package com.zaldetec.scoop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.IconTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.bumptech.glide.Glide;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.BaseActivity;
import com.zaldetec.scoop.adapters.CrewInviteListAdapter;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.CrewMember;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.User;

import java.util.ArrayList;

public class CrewInviteListFragment extends BaseFragment implements SearchView.OnQueryTextListener {
  private ListView listView;
  private ArrayList<User> availableUsers;
  /**
   * Public and passed into the adapter, so the fragment and the adapter share one list; it is
   * emptied each time onActivityCreated runs.
   */
  public ArrayList<User> selectedUsers = new ArrayList<>();
  // group we will add users to
  private String scoopId;
  private MenuItem searchMenu;
  private CrewInviteListAdapter adapter;
  /**
   * Set in onActivityCreated before the menu is invalidated, so onCreateOptionsMenu sees the
   * current value when the menu is rebuilt.
   */
  private boolean showDoneButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_crew_invite_list, container, false);

    return v;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    selectedUsers.clear();
    setHasOptionsMenu(true);
    ((BaseActivity) getActivity()).setDisplayHomeAsUp();

    Intent intent = getActivity().getIntent();
    if (intent.getSerializableExtra("scoop_id") != null) {
      // The extra is turned into text with toString. When it is missing, scoopId keeps any value
      // set by obtainScoopId, or stays null.
      scoopId = intent.getSerializableExtra("scoop_id").toString();
    }
    DBHelper.getInstance().getSession();
    Scoop scoop = Scoop.getScoopbyId(scoopId);
    availableUsers = new ArrayList<>(User.groupUsersList(null, scoopId));
    if (scoop != null) {
      scoop.getCompanyId();
    }

    // if there are no available users to add, remove the Done option menu item and display a message
    if (availableUsers.size() > 0) {
      // With at least one candidate, Done is shown and the all-users-added message is hidden; with
      // none, the message keeps its state from the layout.
      showDoneButton = true;
      TextView allUsersAdded = getView().findViewById(R.id.all_users_added_text);
      allUsersAdded.setEnabled(false);
      allUsersAdded.setVisibility(View.GONE);
    } else {
      showDoneButton = false;
    }
    getActivity().invalidateOptionsMenu();

    listView = getView().findViewById(R.id.crew_invite_list);
    adapter = new CrewInviteListAdapter(getActivity(), availableUsers, Glide.with(this), selectedUsers);

    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IconTextView check = view.findViewById(R.id.current_user_indicator);
        view.setSelected(true);
        // The check icon's visibility holds the toggle state: a hidden icon means the user was not
        // selected, so this tap selects them, and a visible icon means the tap deselects them.
        if (check.getVisibility() == View.GONE) {
          check.setVisibility(View.VISIBLE);
          selectedUsers.add(availableUsers.get(position));
        } else {
          check.setVisibility(View.GONE);
          selectedUsers.remove(availableUsers.get(position));
        }
        adapter.notifyDataSetChanged();
      }
    });
  }

  public void obtainScoopId(String id) {
    this.scoopId = id;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // if there are no available users to add, don't display the Done menu item
    if (showDoneButton) {
      getActivity().getMenuInflater().inflate(R.menu.crew_invite_action_menu, menu);
      setupSearchMenuItem(menu.findItem(R.id.action_search), this);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        getActivity().finish();
        return true;
      case R.id.done:
        // Reads the ListView's own checked positions, kept by CHOICE_MODE_MULTIPLE, rather than
        // selectedUsers. valueAt can be false for a position that was checked and then unchecked,
        // hence the test.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < checked.size(); i++) {
          // Item position in adapter
          int index = checked.keyAt(i);
          // User is selected if its position is checked
          if (checked.valueAt(i)) {
            User user = availableUsers.get(index);
            CrewMember.addCrewMember(scoopId, user.getUuid(), true);
            requireContext().sendBroadcast(new Intent("data.changed"));
          }
        }
        getActivity().finish();
        return true;
      default:
        // Any other item is reported as handled without doing anything.
        return true;
    }
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    adapter.filter(newText);
    // Returning false lets the SearchView keep its default behaviour after the adapter has
    // filtered.
    return false;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    return false;
  }
}
