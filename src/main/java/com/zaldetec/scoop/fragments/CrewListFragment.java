/*
 * Shows the crew of one scoop as a list, rebuilt from the local database by loadData on every
 * resume and after a swipe-started sync succeeds. loadData takes the scoop id from the host
 * activity's intent, or keeps the one set through obtainScoopId. If the scoop is gone, it returns
 * to the scoop list. Otherwise it reads crew members joined to their users, labels the creator and
 * the lead, and hands index-aligned lists to the adapter. The crew_create permission it reads
 * decides whether the options menu offers the add action that opens the invite screen.
 */
package com.zaldetec.scoop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.IconTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.activities.BaseActivity;
import com.zaldetec.scoop.activities.CrewInviteListActivity;
import com.zaldetec.scoop.adapters.CrewListAdapter;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.domain.sync.SyncEventSuccess;
import com.zaldetec.scoop.models.App;
import com.zaldetec.scoop.models.AppDao;
import com.zaldetec.scoop.models.CrewMember;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopDao;
import com.zaldetec.scoop.models.User;
import com.zaldetec.scoop.models.UserDao;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.presentation.sync.SyncViewModel;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CrewListFragment extends BaseFragment {

    private ListView listView;
    private List<CrewMember> cms = new ArrayList<>();
    /**
     * scoop, app and scoopId are static, so every instance of this class shares them; loadData
     * rewrites scoop and app on each call.
     */
    private static Scoop scoop;
    private static App app;
    private static String scoopId;
    private CrewListAdapter adapter;

    private boolean canEditCrew;
    /**
     * Set from the scoop's crew_create permission in loadData; it stays false until a scoop loads,
     * so no add action shows before then.
     */
    private boolean canCreateCrew;
    private boolean canDeleteCrew;
    private IconTextView backButton;
    private TextView inviteButton;
    private TextView noCrewMembersText;

    private SyncViewModel syncViewModel;

    @Inject
    ViewModelProvider.Factory vmFactory;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Retains this fragment instance across configuration changes, so its fields survive a
        // rotation.
        super.setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crew_list, container, false);
        noCrewMembersText = view.findViewById(R.id.no_crew_members_msg);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity)getActivity()).setDisplayHomeAsUp();
        // Injection has to happen before the next line, because the ViewModel is obtained with
        // vmFactory.
        AndroidSupportInjection.inject(this);
        syncViewModel = ViewModelProviders.of(this, vmFactory).get(SyncViewModel.class);
        final SwipeRefreshLayout swipeToRefreshLayout = requireView().findViewById(R.id.swipe_to_refresh);
        // Observing with the view lifecycle owner stops delivery once this fragment's view is
        // destroyed.
        syncViewModel.getSyncEvent().observe(getViewLifecycleOwner(), syncEvent -> {
            if(syncEvent instanceof SyncEventSuccess) {
                // sync finished -> reload the crew list
                if(swipeToRefreshLayout.isRefreshing()) {
                    // The reload runs only while the spinner shows, which means a swipe started
                    // the sync. This check must come before setRefreshing(false) below, or the
                    // reload would never run.
                    loadData();
                }
            }
            // Any sync event, success or not, ends the refresh spinner.
            swipeToRefreshLayout.setRefreshing(false);
        });
        // A swipe starts a sync, and its outcome comes back through the observer above.
        swipeToRefreshLayout.setOnRefreshListener(() -> syncViewModel.sync());
        swipeToRefreshLayout.setColorSchemeResources(R.color.theme_blue);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up crew changes made while away, for example after
        // returning from the invite screen.
        loadData();
    }

    private void loadData() {
        Intent intent = getActivity().getIntent();

        // A scoop_id extra in the intent wins; without one, scoopId keeps the value from
        // obtainScoopId or an earlier load.
        if (intent.getSerializableExtra("scoop_id") != null) {
            scoopId = intent.getSerializableExtra("scoop_id").toString();
        }

        DaoSession session = DBHelper.getInstance().getSession();
        // Check if the Scoop still exists
        scoop = session.getScoopDao().queryBuilder().where(ScoopDao.Properties.Uuid.eq(scoopId)).unique();
        // If the scoop doesn't exist, display a message and redirect to the scoop list
        if (scoop == null) {
            Toast.makeText(getActivity(), R.string.scoop_no_longer_exists, Toast.LENGTH_SHORT).show();
            final Intent mainIntent = new Intent(ScoopApp.context, ScoopsActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing scoop list to the front and clears the
            // activities above it.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            // Finishing the host keeps Back from returning to the crew of a scoop that no longer
            // exists.
            getActivity().finish();
        } else {
            // app is whatever App row matches the scoop's app id, or null if none does, and it
            // goes to the adapter as is.
            app = session.getAppDao().queryBuilder().where(AppDao.Properties.Uuid.eq(scoop.getAppId())).unique();

            canCreateCrew = scoop.getPermissions().optBoolean("crew_create");
            // The options menu is requested only once canCreateCrew is known, so
            // onCreateOptionsMenu sees the loaded permission.
            setHasOptionsMenu(true);

            // The join exists for sorting: members are ordered by lowercase first name, then
            // lowercase last name, so "adam" comes before "Bea". scoopId binds to the single ?
            // placeholder.
            cms = DBHelper.getDaoSession().getCrewMemberDao().queryRawCreate("INNER JOIN Users U ON T.user_id = U.uuid WHERE T.scoop_id = ? ORDER BY LOWER(U.first_name) ASC, LOWER(U.last_name) ASC", scoopId).list();


            // These three lists are filled together and must stay index-aligned: entry i in each
            // belongs to the same user.
            ArrayList<String> userNames = new ArrayList<String>();
            ArrayList<String> userDescriptions = new ArrayList<String>();
            ArrayList<User> crewUsersInfoList = new ArrayList<>();


            for (int i = 0; i < cms.size(); i++) {
                // A member whose user row is missing is skipped, so the three lists can be shorter
                // than cms.
                final List<User> users = session.getUserDao().queryBuilder().where(UserDao.Properties.Uuid.eq(cms.get(i).getUserId())).list();

                if(users.size() > 0) {
                    final User user = users.get(0);

                    String description = "";

                    // Later checks overwrite earlier ones. A creator alone gets the creator label
                    // and a lead alone the lead label. A user whose uuid equals both createdBy and
                    // lead ends with the creator-and-lead label.
                    if (user.getUuid().equals(scoop.getCreatedByUserId())) {
                        description = getResources().getString(R.string.creator_string);
                    }

                    if (user.getUuid().equals(scoop.getLeadUserId())) {
                        description = getResources().getString(R.string.lead_string);
                    }

                    if (user.getUuid().equals(scoop.getCreatedByUserId()) && user.getUuid().equals(scoop.getLeadUserId())) {
                        description = getResources().getString(R.string.creator_and_lead_string);
                    }

                    userNames.add(user.getFullName());
                    userDescriptions.add(description);
                    crewUsersInfoList.add(user);
                }
            }

            // The empty message follows cms, not the number of users actually found.
            if (cms.isEmpty()) {
                noCrewMembersText.setVisibility(View.VISIBLE);
            }
            else {
                noCrewMembersText.setVisibility(View.GONE);
            }

            // A new adapter is built on every load instead of updating the previous one.
            listView = (ListView) getView().findViewById(R.id.crew_list);
            adapter = new CrewListAdapter(getActivity(), userNames, userDescriptions, crewUsersInfoList, scoopId, app, Glide.with(this));

            // Assign the adapter to this list
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // If the profile user may add members to this crew
        if (canCreateCrew) {
            // The activity's inflater replaces the one passed in.
            inflater = getActivity().getMenuInflater();
            inflater.inflate(R.menu.crew_list_action_menu, menu);
            setupMenuIcon(menu.findItem(R.id.add_crew_icon), Iconify.IconValue.fa_plus, 20);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Sets the shared scoopId, which loadData overrides whenever the intent carries scoop_id.
     */
    public void obtainScoopId(String scoopId) {

        // Obtain the passed in scoop ID
        this.scoopId = scoopId;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The home arrow simply finishes the host activity.
        if (itemId == android.R.id.home) {
            getActivity().finish();
        } else if (itemId == R.id.add_crew_icon) {
            final Intent intent = new Intent(getActivity(), CrewInviteListActivity.class);
            // The invite screen receives the scoop id under the same key this fragment reads from
            // its own intent.
            intent.putExtra("scoop_id", scoopId);
            getActivity().startActivity(intent);
        }
        // Returns true for every item, so any selection counts as handled here.
        return true;
    }

}
