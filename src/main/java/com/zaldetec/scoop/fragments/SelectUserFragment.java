/*
 * Lets the user pick one or several users from a list and returns the choice to the calling
 * activity as a result. Options come in the host intent: multi_select switches between
 * tap-to-return and toggle mode, and user_ids preselects users. In single-select mode a tap
 * returns at once. In multi-select mode taps toggle checkmarks and the done item returns the
 * collected ids. The search view in the options menu narrows the adapter as text changes.
 */
package com.zaldetec.scoop.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.IconTextView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.activities.BaseActivity;
import com.zaldetec.scoop.adapters.SelectUserAdapter;
import com.zaldetec.scoop.models.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SelectUserFragment extends BaseFragment implements SearchView.OnQueryTextListener {

    private ListView listView;
    private List<User> users;
    private Context context;
    private SelectUserAdapter adapter;
    /**
     * userIds is ordered and is the list returned as the result; usersCheckedSet holds the same
     * ids for lookups. Both go to the adapter by reference, so changes made here are what the
     * adapter sees.
     */
    private ArrayList<String> userIds = new ArrayList<>();
    private HashSet<String> usersCheckedSet = new HashSet<>();
    private MenuItem searchMenu;
    private String appId;
    private boolean multiSelect = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_user, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        context = getActivity();
        ((BaseActivity)getActivity()).setDisplayHomeAsUp();
        Intent intent = getActivity().getIntent();

        if (intent.getSerializableExtra("multi_select") != null) {
            // This is read only when the extra exists; otherwise multiSelect stays false.
            multiSelect = intent.getBooleanExtra("multi_select", false);
        }

        if (multiSelect) {
            getActivity().setTitle(getActivity().getResources().getString(R.string.users_selection_header));
        }

        if (intent.getSerializableExtra("user_ids") != null) {
            // Without user_ids, the empty list from the field initializer is kept and nothing
            // starts checked.
            userIds = intent.getStringArrayListExtra("user_ids");
        }

        if (intent.getSerializableExtra("app_id") != null) {
            appId = intent.getSerializableExtra("app_id").toString();
        }

        users = User.groupUsersList(null, null);

        // Only preselected ids that match a loaded user enter the set. Ids with no matching user
        // stay in userIds and are still returned.
        for (User user : users) {
            if (userIds.contains(user.getUuid())) {
                usersCheckedSet.add(user.getUuid());
            }
        }

        listView = (ListView) getView().findViewById(R.id.user_list);
        adapter = new SelectUserAdapter(getActivity(), users, userIds, usersCheckedSet);

        // Set the adapter to this list.
        listView.setAdapter(adapter);

        // Set the item click listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used as a direct index into users.
                User user = users.get(position);
                IconTextView checkmarkIcon = (IconTextView) view.findViewById(R.id.current_user_indicator);
                String userId = users.get(position).getUuid();

                // If single select
                if (!multiSelect) {

                    // Clear the current selections
                    userIds.clear();
                    userIds.add(userId); // Add only the tapped user to the users list
                    final Intent filterIntent = getActivity().getIntent();
                    // The host's own intent is reused as the result, so it carries its original
                    // extras plus user_ids; save_users is not set on this path.
                    filterIntent.putStringArrayListExtra("user_ids", userIds);
                    getActivity().setResult(Activity.RESULT_OK, filterIntent);
                    getActivity().finish();

                } else {

                    // Collapse the search menu item
                    if (searchMenu.isActionViewExpanded()) {
                        MenuItemCompat.collapseActionView(searchMenu);
                        // After collapsing, the list scrolls to the tapped user's index in the
                        // full users list.
                        listView.setSelection(users.indexOf(user));
                    }

                    // The checkmark's visibility decides the toggle: hidden means select, visible
                    // means deselect.
                    if (checkmarkIcon.getVisibility() == View.GONE) {
                        checkmarkIcon.setVisibility(View.VISIBLE);
                        userIds.add(userId);
                        usersCheckedSet.add(user.getUuid());
                    } else {
                        checkmarkIcon.setVisibility(View.GONE);
                        // remove(Object) drops only the first matching id.
                        userIds.remove(userId);
                        usersCheckedSet.remove(user.getUuid());
                    }
                    // Rows are redrawn from the updated list and set.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This uses the activity's inflater and ignores the one passed in.
        getActivity().getMenuInflater().inflate(R.menu.group_filter_action_menu, menu);
        searchMenu = menu.findItem(R.id.action_search);
        // The done item is enabled only in multi-select, because single-select returns on the tap
        // itself.
        setMenuItemEnabled(menu.findItem(R.id.done_group_filter), multiSelect);
        // This fragment itself receives the query callbacks below.
        setupSearchMenuItem(searchMenu, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        final Intent intent;

        if (id == android.R.id.home) {
            // Cancel out of the user select (back button)
            intent = getActivity().getIntent();
            // Cancelling still returns RESULT_OK, so the caller has to read save_users=false to
            // recognize a cancel.
            intent.putExtra("save_users", false);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            return true;
        } else if (id == R.id.done_group_filter) {
            // Return the selected users and finish, completing the save (multi-select only)
            intent = getActivity().getIntent();
            intent.putStringArrayListExtra("user_ids", userIds);
            // save_users=true tells the caller to apply the returned user_ids.
            intent.putExtra("save_users", true);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

        // Returns true for every item, so any selection counts as handled here.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Nothing to do on submit
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The length is set before filtering, so the adapter has the current text length when
        // filter runs; typing "ann" sets it to 3.
        adapter.searchLength = newText.length();
        adapter.filter(newText);
        // Returning false leaves the SearchView free to do its default handling as well.
        return false;
    }
}
