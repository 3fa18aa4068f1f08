/*
 * Lets a company member pick an app, then creates a new scoop for that app in the local database
 * and opens it. onResume checks that the user has an active membership in the current company. It
 * then builds a list with a recent-and-new section and an all-apps section, which the search box
 * filters through onQueryTextChange. The list items and adapter receive request code 102, and a
 * result under that code reaches onActivityResult. That method looks up the chosen app and calls
 * createNewScoop, which inserts sections, subsections, fields and the scoop, records a change
 * event, requests a sync and navigates away.
 */
package com.zaldetec.scoop.activities;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.adapters.NewScoopTypeListAdapter;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.domain.sync.SyncRepository;
import com.zaldetec.scoop.models.App;
import com.zaldetec.scoop.models.AppDao;
import com.zaldetec.scoop.models.CompanyMembershipDao;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.FormFieldEntity;
import com.zaldetec.scoop.models.FormSectionEntity;
import com.zaldetec.scoop.models.GroupGlobalField;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.models.ScoopSectionEntity;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.ui.SelectAppHeader;
import com.zaldetec.scoop.ui.SelectAppItem;
import com.zaldetec.scoop.ui.SelectAppListItem;
import com.zaldetec.scoop.util.DataUtil;
import com.zaldetec.scoop.util.DeviceSizeUtil;
import com.zaldetec.scoop.util.FormHelper;
import com.zaldetec.scoop.util.Preferences;

import dagger.android.AndroidInjection;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class NewScoopTypeActivity extends BaseActivity implements SearchView.OnQueryTextListener{
    /**
     * Rows in display order: a header, the recent apps, a second header, then every user app.
     */
    private List<SelectAppListItem> items;
    /**
     * Fetched again in onResume and onActivityResult, so it is set before createNewScoop and
     * CreateScoopFields insert through it.
     */
    private DaoSession session;

    /**
     * Request code handed to each list item and to the adapter; onActivityResult ignores results
     * carrying any other code.
     */
    private final int NEW_SCOOP_GROUP_CODE = 102;

    private Activity activity = this;
    /**
     * Set from the app id in the group result; createNewScoop reads its initial stage, uuid, name
     * and auto-title flag.
     */
    private App selectedApp;
    /**
     * Shared with CreateScoopFields, which reads its uuid, so it must be assigned before any field
     * rows are built.
     */
    private Scoop newScoop;
    private String currUserId;

    private NewScoopTypeListAdapter adapter;

    @Inject
    SyncRepository syncRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before any result can arrive, so syncRepository is set by the time
        // createNewScoop calls it.
        AndroidInjection.inject(this);

        setDisplayHomeAsUp();
        setContentView(R.layout.activity_new_scoop_type);
    }

    @Override
    public void onResume() {

        currUserId = Preferences.getCurrentUserId();

        session = DBHelper.getInstance().getSession();
        // Counts the active memberships of the current user in the current company; with none, the
        // list is never built and adapter stays null.
        boolean member = session.getCompanyMembershipDao().queryBuilder().where(CompanyMembershipDao.Properties.UserId.eq(Preferences.getCurrentUserId())).where(CompanyMembershipDao.Properties.CompanyId.eq(Preferences.getCompanyId())).where(CompanyMembershipDao.Properties.IsActive.eq(true)).count() > 0;
        if(!member) {
            // super.onResume still has to run on this early exit, as Android requires it on every
            // path.
            super.onResume();
            return;
        }

        items = new ArrayList<>();

        //recent apps
        List<App> recentApps = DBHelper.getDaoSession().getAppDao().queryRawCreate("INNER JOIN Scoops S ON T.uuid = S.app_id WHERE S.created_by_user_id = ? AND S.company_id = ? AND T.is_active = 1 ORDER BY S.created_at DESC ",currUserId, Preferences.getCompanyId()).list();

        //all apps
        List<App> allApps = DataUtil.userAppsList();

        // LinkedHashSet keeps first-seen order and drops repeats according to App's equals and
        // hashCode.
        LinkedHashSet<App> activeAppsList = new LinkedHashSet<>(allApps);
        LinkedHashSet<App> recentAppsList = new LinkedHashSet<>(recentApps);

        //only add new apps that were created in the last 2 days
        for (App otherApp: allApps) {
            // New apps are appended after the recent ones, and an app that is already recent keeps
            // its place. For example, recent [A, B] and all apps [B, C] with C new give [A, B, C].
            if (appIsNew(otherApp)) {
                recentAppsList.add(otherApp);
            }
        }

        // The same app can show up under both headers.
        items.add(new SelectAppHeader(this.getResources().getString(R.string.recent_and_new_apps)));
        for (App app: recentAppsList) {
            items.add(new SelectAppItem(app, NEW_SCOOP_GROUP_CODE, this));
        }
        items.add(new SelectAppHeader(this.getResources().getString(R.string.all_apps)));
        for (App app: activeAppsList) {
            items.add(new SelectAppItem(app, NEW_SCOOP_GROUP_CODE, this));
        }

        // The adapter gets both sets so it can rebuild the two sections when it filters.
        adapter = new NewScoopTypeListAdapter(activity, items, recentAppsList, activeAppsList,NEW_SCOOP_GROUP_CODE);

        final ListView selectAnApp = findViewById(R.id.new_scoop_type_list);
        selectAnApp.setAdapter(adapter);

        super.onResume();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submission to the SearchView's default handling; filtering
        // already happens on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // filter the list as the query changes
        if (adapter != null) {
            // adapter is null when onResume returned early for a non-member, so typing then does
            // nothing.
            adapter.filter(newText);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == NEW_SCOOP_GROUP_CODE) {
            currUserId = Preferences.getCurrentUserId();
            if (resultCode == RESULT_OK) {
                session = DBHelper.getInstance().getSession();
                // Only the first returned group id is used for the scoop.
                List<String> groups = data.getStringArrayListExtra("group_ids");
                if (groups != null && groups.size() > 0) {
                    String groupUuid = data.getStringArrayListExtra("group_ids").get(0);
                    String appUuid =  data.getStringExtra("app_id");
                    List<App> apps = session.getAppDao().queryBuilder().where(AppDao.Properties.Uuid.eq(appUuid)).list();
                    // selectedApp is assigned only when the returned app id matches a stored app.
                    if (apps.size() > 0) {
                        selectedApp = apps.get(0);
                    }
                    if (selectedApp != null) {
                        // A scoop is created only for a non-empty group id.
                        if (groupUuid != null && groupUuid.length() > 0) {
                            createNewScoop(appUuid, groupUuid);
                        }
                    } else {
                        System.out.println("logcat selectedApp is null");
                    }
                }
            }
        }
    }

    /**
     * Compares the app's parsed creation time with the current time minus two calendar days,
     * strictly after. Called at 10:00 on day 5, an app created at 11:00 on day 3 counts as new,
     * while one created at 09:00 on day 3 does not.
     */
    private boolean appIsNew(App app) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -2);
        Date dayBeforeYesterday = cal.getTime();
        Date date = DataUtil.iso8601DateFromString(app.getCreatedAt());
        return date.after(dayBeforeYesterday);
    }

    /**
     * Inserts one scoop field per form field, tied to newScoop and the given section, with both
     * timestamps set to now and the default value taken from the form field. An empty list inserts
     * nothing.
     */
    private void CreateScoopFields(List<FormFieldEntity> fields, ScoopSectionEntity scoopSection)
    {
        if(fields.size() > 0) {
            for (FormFieldEntity field: fields) {
                String scoopFieldId = DataUtil.createUUIDString();
                ScoopFieldEntity scoopField = new ScoopFieldEntity(null, scoopFieldId,
                        newScoop.getUuid(), scoopSection.getUuid(), field.getUuid(), null,
                        null, null, DataUtil.iso8601StringFromDate(new Date()),
                        DataUtil.iso8601StringFromDate(new Date()), field.getGroupGlobalFieldId(),
                        field.getName());
                scoopField.setFormField(field);
                scoopField.setDefault(field);
                session.getScoopFieldEntityDao().insert(scoopField);
            }
        }
    }

    /**
     * The scoop is built in memory first so that its uuid can go into every section and field row.
     * It is inserted only after all of them.
     */
    private void createNewScoop(String appId, String groupId) {
        newScoop = new Scoop(null,DataUtil.createUUIDString(),appId,groupId, selectedApp.getInitialStageId(), Preferences.getCompanyId(),currUserId,currUserId,currUserId,null, getResources().getString(R.string.new_title),"",null,null,null, 1,null,DataUtil.iso8601StringFromDate(new Date()),DataUtil.iso8601StringFromDate(new Date()),null,null, null);

        // The group list limits which form fields are copied into the scoop.
        String validGroups = FormHelper.getValidGroups(groupId);

        List<FormSectionEntity> formSections = FormSectionEntity.parentSections(selectedApp.getUuid());
        // A top-level section that has subsections gets fields only through its subsections. A
        // section without subsections gets its fields directly.
        for (FormSectionEntity formSection: formSections) {
            ScoopSectionEntity scoopSection = new ScoopSectionEntity(null, DataUtil.createUUIDString(), newScoop.getUuid(), formSection.getUuid(), DataUtil.iso8601StringFromDate(new Date()), DataUtil.iso8601StringFromDate(new Date()), null, formSection.getName());
            scoopSection.setFormSection(formSection);
            session.getScoopSectionEntityDao().insert(scoopSection);

            List<FormSectionEntity> subSections = FormSectionEntity.Subsections(formSection.getUuid());
            if(subSections.size() > 0) {
                for (FormSectionEntity formSubsection: subSections) {
                    //needs to insert scoop section
                    ScoopSectionEntity scoopSubsection = new ScoopSectionEntity(null, DataUtil.createUUIDString(), newScoop.getUuid(), formSubsection.getUuid(), DataUtil.iso8601StringFromDate(new Date()), DataUtil.iso8601StringFromDate(new Date()), scoopSection.getUuid(), formSubsection.getName());
                    scoopSubsection.setFormSection(formSubsection);
                    session.getScoopSectionEntityDao().insert(scoopSubsection);

                    //needs to insert scoop fields
                    List<FormFieldEntity> fields = GroupGlobalField.globalFormFieldsbySection(validGroups, formSubsection.getUuid());
                    CreateScoopFields(fields, scoopSubsection);
                }
            } else {
                //needs to insert scoop fields

                List<FormFieldEntity> fields = GroupGlobalField.globalFormFieldsbySection(validGroups, formSection.getUuid());
                CreateScoopFields(fields, scoopSection);
            }
        }

        // The title from the constructor is always replaced, either by the app's auto-title logic
        // or by the app name followed by the current time in "MMM d, H:mm" format.
        if (selectedApp.getHasAutoTitle()) {
            newScoop.setAutoTitle(this);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MMM d, H:mm",Locale.getDefault());
            String currentDateandTime = sdf.format(new Date());
            String defaultAppTitle = selectedApp.getName() + " " + currentDateandTime;
            newScoop.setTitle(defaultAppTitle);
        }

        // Inserted last, after its sections and fields already reference its uuid.
        session.getScoopDao().insert(newScoop);

        DataUtil.addScoopChangeEvent(newScoop);

        // The broadcast lets screens that listen for "data.changed" reload.
        sendBroadcast(new Intent("data.changed"));

        // requestSync only signals the sync, which runs on its own scheduler, so blockingAwait
        // returns once the request is sent.
        syncRepository.requestSync().blockingAwait();

        //in split view, go back to the scoop list
        if (DeviceSizeUtil.isDeviceUsingSplitView(NewScoopTypeActivity.this)) {
            // Create a simple intent that starts the hub activity
            Intent intent = new Intent(NewScoopTypeActivity.this, ScoopsActivity.class);
            // CLEAR_TOP brings back the existing ScoopsActivity instance and removes the
            // activities above it, including this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else {
            Intent intent = ScoopDetailsActivity.getIntent(activity, newScoop.getUuid());
            startActivity(intent);
            // finish removes this chooser, so Back from the details screen skips it.
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu is shared with the comment feed; only its action_search item is configured
        // here.
        getMenuInflater().inflate(R.menu.comment_feed_action_menu, menu);
        // set search icon
        menu.findItem(R.id.action_search).setIcon(
                new IconDrawable(this, Iconify.IconValue.fa_search)
                        .colorRes(R.color.holo_grey)
                        .sizeDp(20));

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Links the SearchView to this activity's searchable configuration from SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(true); // iconify the widget by default
        searchView.setOnQueryTextListener(this);
        // change the hint, need to add spaces for alignment
        SearchView.SearchAutoComplete searchAutoComplete =  (SearchView.SearchAutoComplete) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        SpannableStringBuilder stopHint = new SpannableStringBuilder("   "); // add three spaces before hint
        stopHint.append(getString(R.string.search_string));
        searchAutoComplete.setHint(stopHint);
        // change the background
        searchView.findViewById(androidx.appcompat.R.id.search_plate).setBackgroundResource(androidx.appcompat.R.drawable.abc_textfield_search_activated_mtrl_alpha);
        try {   // change cursor color
            // Reflection sets TextView's private cursor drawable resource to 0. If the field is
            // missing or inaccessible, the error is printed and the default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchAutoComplete,0);
        } catch (NoSuchFieldException e) {
            System.out.println("logcat change cursor color "+e);
        } catch (IllegalAccessException e) {
            System.out.println("logcat change cursor color "+e);
        }

        // click search view close button
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                System.out.println("logcat search closed");
                // Returning false lets the SearchView carry out its usual close behaviour.
                return false;
            }
        });

        return true;
    }

    @Override
    protected void onUpButtonClicked() {
        // Adds nothing to BaseActivity's handling.
        super.onUpButtonClicked();
    }
}
