/*
 * Runs the app's sync against a local stub server under Robolectric, checking the local database,
 * the change-event outbox and the server's stored rows. Each test starts from a logged-in user
 * whose first data load and first list sync have finished. A test then changes data in one of
 * three ways: through a screen, through a view model, or through a direct HTTP call that acts as
 * another client. It then syncs by tapping the sync icon and waits for a single SyncEvent. Reads
 * from the greenDAO session are preceded by clear(), so values come from the database rather than
 * from cached entity objects.
 */
package com.zaldetec.scoop.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.JobsFixture;
import com.zaldetec.scoop.activities.NewScoopTypeActivity;
import com.zaldetec.scoop.activities.ScoopDetailsActivity;
import com.zaldetec.scoop.activities.StartEndDateActivity;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.domain.scoops.ScoopsRepository;
import com.zaldetec.scoop.domain.scoops.models.SearchScoop;
import com.zaldetec.scoop.domain.sync.SyncEvent;
import com.zaldetec.scoop.domain.sync.SyncEventError;
import com.zaldetec.scoop.domain.sync.SyncEventSuccess;
import com.zaldetec.scoop.domain.sync.SyncRepository;
import com.zaldetec.scoop.models.ChangeEvent;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.GroupGlobalFieldValue;
import com.zaldetec.scoop.models.GroupGlobalFieldValueDao;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopDao;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.models.ScoopFieldEntityDao;
import com.zaldetec.scoop.models.ScoopSectionEntityDao;
import com.zaldetec.scoop.presentation.edit.ScoopFieldAddressActivity;
import com.zaldetec.scoop.presentation.edit.ScoopFieldTextNumberInputActivityKt;
import com.zaldetec.scoop.presentation.edit.ScoopFieldTextNumberInputActivity;
import com.zaldetec.scoop.presentation.edit.TextNumberInputType;
import com.zaldetec.scoop.presentation.scooplist.ScoopListFragment;
import com.zaldetec.scoop.presentation.scooplist.ScoopListViewModel;
import com.zaldetec.scoop.presentation.scooplist.ScoopListViewModel.ScoopListViewState;
import com.zaldetec.scoop.presentation.form.FormFieldValueEditViewModel;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.stubserver.StubServer;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.DataUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The sync jobs against the stub server, for alice logged in and on the scoop list: two-way sync
 * from the sync button, a new scoop from an app, a field edit and a scoop delete, each uploaded by
 * the next sync.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    /**
     * Fixed record IDs that the tests expect to find in the stub server's data and in the user's
     * first data load.
     */
    private static final String PUMP_STATION = "80000000-0000-4000-8000-000000000001";
    private static final String WAREHOUSE = "80000000-0000-4000-8000-000000000002";
    private static final String NOTES_FIELD = "82000000-0000-4000-8000-000000000001";
    private static final String SITE_LOCATION_FIELD = "82000000-0000-4000-8000-000000000008";
    private static final String SITE_CONTACT_FIELD = "82000000-0000-4000-8000-00000000000a";
    private static final String NORTH_SITE_CONTACT = "61000000-0000-4000-8000-000000000002";
    private static final String SITE_INSPECTION = "70000000-0000-4000-8000-000000000001";
    private static final String REPORT_NUMBER = "72000000-0000-4000-8000-000000000009";
    private static final String NORTHWIND_GROUP = "40000000-0000-4000-8000-000000000001";

    /**
     * Both are reassigned before each test, so no test inherits another test's activity or server
     * handle.
     */
    private StubServer server;
    private ScoopsActivity scoops;

    /**
     * Called once before any test runs, for its effect only; the per-test setup fetches the server
     * again to keep a reference.
     */
    @BeforeClass
    public static void pointTheAppAtTheServer() throws Exception {
        JobsFixture.server();
    }

    /** Alice logged in, her first data load done, and the scoop list open, with the sync it starts done. */
    @Before
    public void logInAndOpenTheScoops() throws Exception {
        // Login and the first data load finish here, so every test sees a filled database.
        JobsFixture.logInWithData(JobsFixture.ALICE, JobsFixture.ALICE_PASSWORD);
        server = JobsFixture.server();
        // the list syncs once it sees the login's end (its LoginViewModel's Success)
        TestObserver<SyncEvent> synced = JobsFixture.graph(SyncRepository.class).observeSyncEvents().take(1).test();
        scoops = Robolectric.buildActivity(ScoopsActivity.class).setup().get();
        // The lambda yields null until an event has arrived and true afterwards, and its result is
        // passed to the fixture's await.
        JobsFixture.await(() -> synced.valueCount() > 0 ? true : null);
        assertSuccess(synced);
    }

    @Test
    public void syncBringsServerChangesDownAndSendsTheOutboxUp() throws Exception {
        // Guards the premise: the later assertion only proves a download if the stored title
        // differs from the new one beforehand.
        assertEquals("Pump station 4 inspection", Scoop.getScoopbyId(PUMP_STATION).getTitle());
        // bob changes a scoop on the server; alice renames another one here
        call("PUT", "/api/scoops/" + PUMP_STATION, token("bob@northwind.test", "bob-pass-2"),
                "{\"scoop\": {\"title\": \"Pump station 4 - valve replaced\"}}");
        Scoop warehouse = Scoop.getScoopbyId(WAREHOUSE);
        warehouse.setTitle("Warehouse roof check, east side");
        // Only the row is written here; the UPDATE change event queued next is what makes the sync
        // upload it, with "title" as the single changed field.
        session().getScoopDao().update(warehouse);
        ChangeEventHelper.createAndSaveChangeEvent(warehouse, ChangeEventHelper.ChangeType.UPDATE, null,
                DataUtil.createHashSetWithSingleString("title"), warehouse.getUuid());

        syncFromTheButton();

        // Drops greenDAO's cached entities; without this the read below could return the in-memory
        // object instead of what the sync wrote to the database.
        session().clear();
        assertEquals("Pump station 4 - valve replaced", Scoop.getScoopbyId(PUMP_STATION).getTitle());
        assertEquals("Warehouse roof check, east side",
                new JSONObject(server.row("scoops", WAREHOUSE)).getString("title"));
        // An empty outbox after a successful sync shows that the queued event was sent and
        // removed.
        assertTrue(ChangeEvent.allChangeEvents().isEmpty());
    }

    /** A site contact (a group's global value) that bob changes on the server comes down with his update time. */
    @Test
    public void aGlobalValueChangedOnTheServerIsStoredWithItsUpdateTime() throws Exception {
        // The bulk field update goes to the scoop's field endpoint; the test then expects the
        // change to come down as the group's global value.
        call("PUT", "/api/scoops/" + PUMP_STATION + "/scoop_fields/update_bulk", token("bob@northwind.test", "bob-pass-2"),
                "{\"scoop_fields\": [{\"id\": \"" + SITE_CONTACT_FIELD + "\", \"value\": \"Dana North, +31 20 555 0199\"}]}");

        syncFromTheButton();

        session().clear();
        GroupGlobalFieldValue stored = session().getGroupGlobalFieldValueDao().queryBuilder()
                .where(GroupGlobalFieldValueDao.Properties.Uuid.eq(NORTH_SITE_CONTACT)).unique();
        assertEquals("Dana North, +31 20 555 0199", stored.getTextValue());
        // The stored update time must equal the server row's updated_at string exactly, not merely
        // be set.
        assertEquals(new JSONObject(server.row("group_global_values", NORTH_SITE_CONTACT)).getString("updated_at"),
                stored.getUpdatedAt());
    }

    @Test
    public void aScoopCreatedFromAnAppIsStoredThenUploaded() throws Exception {
        // Subscribes before the picker runs, because choosing the group already requests a sync,
        // and an event emitted earlier would be missed.
        TestObserver<SyncEvent> synced = scoops.syncRepository.observeSyncEvents().take(1).test();
        NewScoopTypeActivity picker = newSiteInspection();

        // Choosing the group opens the details screen for the new scoop.
        Intent details = shadowOf(picker).getNextStartedActivity();
        assertEquals(ScoopDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Filters by both app and group; exactly one match shows the scoop was inserted once.
        List<Scoop> created = session().getScoopDao().queryBuilder()
                .where(com.zaldetec.scoop.models.ScoopDao.Properties.AppId.eq(SITE_INSPECTION),
                        com.zaldetec.scoop.models.ScoopDao.Properties.GroupId.eq(NORTHWIND_GROUP)).list();
        assertEquals(1, created.size());
        String id = created.get(0).getUuid();
        // the app's two sections, their fields, and the scoop's INSERT in the outbox
        assertEquals(2, session().getScoopSectionEntityDao().queryBuilder()
                .where(ScoopSectionEntityDao.Properties.ScoopId.eq(id)).count());
        // The expected counts of 2 sections and 15 fields come from the app definition in the stub
        // data; the single outbox event is the scoop's INSERT.
        assertEquals(15, session().getScoopFieldEntityDao().queryBuilder()
                .where(ScoopFieldEntityDao.Properties.ScoopId.eq(id)).count());
        assertEquals(1, ChangeEvent.allChangeEvents().size());

        // the picker asked for a sync; it sends the scoop with its sections and fields
        assertSuccess(synced);
        // The server row must carry the local title and the chosen group, so the upload sent these
        // attributes.
        JSONObject row = new JSONObject(server.row("scoops", id));
        assertEquals(created.get(0).getTitle(), row.getString("title"));
        assertEquals(NORTHWIND_GROUP, row.getString("group_id"));
        ScoopFieldEntity field = session().getScoopFieldEntityDao().queryBuilder()
                .where(ScoopFieldEntityDao.Properties.ScoopId.eq(id)).limit(1).unique();
        // Checking one field row is enough to show that fields travelled with the scoop.
        assertNotNull(server.row("scoop_fields", field.getUuid()));
        assertTrue(ChangeEvent.allChangeEvents().isEmpty());
    }

    /**
     * A new scoop's auto-index field ("Report number"): the sync that uploads the scoop schedules
     * LoadScoopAutoIndexWorker, which stores the number the server gave the field.
     */
    @Test
    public void aNewScoopsAutoIndexFieldGetsTheServersNumber() throws Exception {
        // Subscribes before creating the scoop so that the sync the picker requests is caught.
        TestObserver<SyncEvent> synced = scoops.syncRepository.observeSyncEvents().take(1).test();
        newSiteInspection();
        assertSuccess(synced);
        String id = session().getScoopDao().queryBuilder().where(ScoopDao.Properties.AppId.eq(SITE_INSPECTION),
                ScoopDao.Properties.GroupId.eq(NORTHWIND_GROUP)).unique().getUuid();
        // Polls with a fresh session on each try until the Report number field has a non-null text
        // value; the value arrives after the upload sync rather than with it.
        ScoopFieldEntity index = JobsFixture.await(() -> {
            session().clear();
            return session().getScoopFieldEntityDao().queryBuilder().where(ScoopFieldEntityDao.Properties.ScoopId.eq(id),
                    ScoopFieldEntityDao.Properties.FormFieldId.eq(REPORT_NUMBER), ScoopFieldEntityDao.Properties.TextValue.isNotNull()).unique();
        });
        // The local number must equal the value the server assigned to that field row.
        assertEquals(new JSONObject(server.row("scoop_fields", index.getUuid())).getString("value"), index.getTextValue());
    }

    @Test
    public void aTextFieldEditIsStoredWithAnOutboxEventThenUploaded() throws Exception {
        // Builds the text editor's intent for the notes field with an initial value; the test then
        // replaces that value with new text.
        Intent edit = ScoopFieldTextNumberInputActivityKt.createTextInputActivity(scoops, "Inspector notes",
                "Valve housing shows light corrosion.", TextNumberInputType.TEXT, NOTES_FIELD, false, true);
        ScoopFieldTextNumberInputActivity editor =
                Robolectric.buildActivity(ScoopFieldTextNumberInputActivity.class, edit).setup().get();
        // the screen's view model, once it has loaded the field
        FormFieldValueEditViewModel viewModel = new ViewModelProvider(editor).get(FormFieldValueEditViewModel.class);
        // Each poll idles the main looper so that posted LiveData updates run; typing before the
        // view state exists could be overwritten when the field loads.
        await(() -> {
            ShadowLooper.idleMainLooper();
            return viewModel.getViewState().getValue() != null;
        });
        ((EditText) editor.findViewById(R.id.input)).setText("Housing replaced");
        // Saving finishes the activity; waiting for isFinishing makes sure the save has completed
        // before the database is read.
        shadowOf(editor).clickMenuItem(R.id.save);
        await(() -> {
            ShadowLooper.idleMainLooper();
            return editor.isFinishing();
        });

        session().clear();
        ScoopFieldEntity field = session().getScoopFieldEntityDao().queryBuilder()
                .where(ScoopFieldEntityDao.Properties.Uuid.eq(NOTES_FIELD)).unique();
        assertEquals("Housing replaced", field.getTextValue());
        List<ChangeEvent> outbox = ChangeEvent.allChangeEvents();
        assertEquals(1, outbox.size());
        // The single outbox event must point at the edited field, not at its scoop.
        assertEquals(NOTES_FIELD, outbox.get(0).getChangedUuid());

        syncFromTheButton();
        assertEquals("Housing replaced", new JSONObject(server.row("scoop_fields", NOTES_FIELD)).getString("value"));
        assertTrue(ChangeEvent.allChangeEvents().isEmpty());
    }

    @Test
    public void aDeletedScoopLeavesTheDatabaseAndTheServer() throws Exception {
        // The fragment's own factory is used with the activity as owner, so the lookup is keyed to
        // the activity rather than to the fragment.
        ScoopListFragment list = (ScoopListFragment) scoops.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        ScoopListViewModel viewModel = new ViewModelProvider(scoops, list.viewModelFactory).get(ScoopListViewModel.class);
        viewModel.loadDefaultData();
        // A one-element array lets the lambda below store the match, because lambdas can only
        // capture effectively final locals.
        SearchScoop[] warehouse = new SearchScoop[1];
        await(() -> {
            ShadowLooper.idleMainLooper();
            // Returns false while the list is still loading or in another state, so the loop keeps
            // waiting.
            if (!(viewModel.getViewState().getValue() instanceof ScoopListViewState.ShowAllScoops)) return false;
            for (SearchScoop s : ((ScoopListViewState.ShowAllScoops) viewModel.getViewState().getValue()).getList()) {
                if (s.getId().equals(WAREHOUSE)) warehouse[0] = s;
            }
            return warehouse[0] != null;
        });

        // The delete runs off the main thread; the wait below ends once its DELETE event appears
        // in the outbox.
        viewModel.deleteScoop(warehouse[0]);
        // the row goes first, then its DELETE event is queued
        await(() -> {
            ShadowLooper.idleMainLooper();
            return !ChangeEvent.allChangeEvents().isEmpty();
        });
        // Reaching this point means the event is queued, and the local row must already be gone by
        // then.
        assertNull(Scoop.getScoopbyId(WAREHOUSE));
        List<ChangeEvent> outbox = ChangeEvent.allChangeEvents();
        assertEquals(1, outbox.size());
        assertEquals(WAREHOUSE, outbox.get(0).getChangedUuid());

        syncFromTheButton();
        // A null row means the server deleted the scoop when it received the DELETE event.
        assertNull(server.row("scoops", WAREHOUSE));
        assertTrue(ChangeEvent.allChangeEvents().isEmpty());
    }

    @Test
    public void datesSetAfterTheScoopsAreStoredAnewSurviveALaterTitleEdit() throws Exception {
        // Opens the details screen before the restore, so the screen holds the scoop as it was
        // before its row was stored again.
        ActivityController<ScoopDetailsActivity> details = Robolectric.buildActivity(ScoopDetailsActivity.class,
                ScoopDetailsActivity.getIntent(scoops, PUMP_STATION)).setup();
        // the first data load's scoops replace the stored ones while the details are open
        JobsFixture.graph(ScoopsRepository.class).restoreScoopsAndRelatedData().blockingGet();
        // The date shown before the edit, kept to prove that the screen later shows the new one.
        String shown = text(details.get(), R.id.scoop_details_start_date);
        // Pausing and later resuming follows the lifecycle of leaving for the date screen and
        // coming back.
        details.pause();
        details.get().findViewById(R.id.scoop_details_start_date_row).performClick();
        StartEndDateActivity dates = Robolectric.buildActivity(StartEndDateActivity.class,
                shadowOf(details.get()).getNextStartedActivity()).setup().get();
        ((DatePicker) dates.findViewById(R.id.filter_date_picker)).updateDate(2026, 5, 24);
        shadowOf(dates).clickMenuItem(R.id.done);
        // The start date as written by the date screen; the title save below must not overwrite
        // it.
        String start = Scoop.getScoopbyId(PUMP_STATION).getStartDate();
        details.resume();
        assertNotEquals(shown, text(details.get(), R.id.scoop_details_start_date));
        details.get().findViewById(R.id.scoop_details_title_row).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        session().clear();
        // The fresh session reads the database, so an older copy of the scoop saved by the title
        // dialog would show up here as a changed start date.
        assertEquals(start, Scoop.getScoopbyId(PUMP_STATION).getStartDate());
    }

    @Test
    public void anAddressTypedWithoutAPlaceIsUploaded() throws Exception {
        // The intent passes null for the two trailing arguments, so the address is typed without a
        // chosen place.
        ScoopFieldAddressActivity editor = Robolectric.buildActivity(ScoopFieldAddressActivity.class,
                ScoopFieldAddressActivity.Companion.createIntent(scoops, SITE_LOCATION_FIELD, false, true, null, null))
                .setup().get();
        FormFieldValueEditViewModel viewModel = new ViewModelProvider(editor).get(FormFieldValueEditViewModel.class);
        // Waits for the loaded view state before typing, as the text editor test does.
        await(() -> {
            ShadowLooper.idleMainLooper();
            return viewModel.getViewState().getValue() != null;
        });
        EditText address = editor.findViewById(R.id.autoCompleteTextView);
        // The field receives focus before the text is set, in the order a user's typing would
        // follow.
        address.requestFocus();
        address.setText("12 Harbour Road");
        shadowOf(editor).clickMenuItem(R.id.save);
        await(() -> {
            ShadowLooper.idleMainLooper();
            return editor.isFinishing();
        });

        syncFromTheButton();
        // The server stores an address field's value as a JSON object, and the typed text goes
        // under its "address" key.
        assertEquals("12 Harbour Road", new JSONObject(server.row("scoop_fields", SITE_LOCATION_FIELD))
                .getJSONObject("value").getString("address"));
        assertTrue(ChangeEvent.allChangeEvents().isEmpty());
    }

    // ---- helpers ----

    private static DaoSession session() {
        // Returns the app's shared greenDAO session, the same one the code under test reads and
        // writes.
        return DBHelper.getDaoSession();
    }

    /** Taps the status bar's sync icon and waits for the sync it requests. */
    private void syncFromTheButton() throws Exception {
        // Subscribes before the click so the sync event the click starts cannot be emitted
        // unobserved.
        TestObserver<SyncEvent> synced = scoops.syncRepository.observeSyncEvents().take(1).test();
        scoops.findViewById(R.id.last_synced_icon).performClick();
        assertSuccess(synced);
    }

    private static void assertSuccess(TestObserver<SyncEvent> synced) {
        // Blocks for up to 60 seconds; if no event arrives in that time, the value-count check
        // below fails.
        synced.awaitDone(60, TimeUnit.SECONDS);
        synced.assertValueCount(1);
        SyncEvent event = synced.values().get(0);
        // A SyncEventError is reported with its own contents so the failure's cause shows in the
        // test output; any other type fails the instanceof check.
        if (event instanceof SyncEventError) throw new AssertionError("sync failed: " + event);
        assertTrue(event instanceof SyncEventSuccess);
    }

    private static String text(Activity activity, int id) {
        // The view is cast to TextView, so the ID must belong to a TextView or a subclass of it.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks Site inspection on the new-scoop screen; the group list it opens answers with Northwind. */
    private static NewScoopTypeActivity newSiteInspection() {
        NewScoopTypeActivity picker = Robolectric.buildActivity(NewScoopTypeActivity.class).setup().get();
        ListView apps = picker.findViewById(R.id.new_scoop_type_list);
        // Lays out the adapter's rows so that appRow can find them among the list's children.
        shadowOf(apps).populateItems();
        appRow(apps, "Site inspection").performClick();
        // Clicking the app row starts the group picker for a result; that request is taken here
        // instead of running the picker.
        Intent groupPicker = shadowOf(picker).getNextStartedActivityForResult().intent;
        ArrayList<String> groups = new ArrayList<>();
        groups.add(NORTHWIND_GROUP);
        // Returns the picker's result directly, with the group list and the app ID as extras.
        shadowOf(picker).receiveResult(groupPicker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("group_ids", groups).putExtra("app_id", SITE_INSPECTION));
        return picker;
    }

    private static View appRow(ListView list, String name) {
        // Only rows currently laid out as children are searched, so a row that is off screen is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            android.widget.TextView title = row.findViewById(R.id.app_title);
            // Rows without an app_title view are skipped; contentEquals compares the text itself,
            // not object identity.
            if (title != null && name.contentEquals(title.getText())) return row;
        }
        throw new AssertionError("no app row " + name);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 30 seconds; the condition is checked before the deadline, so it always
        // runs at least once.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Sleeps 50 ms between polls, leaving time for background threads to progress.
            Thread.sleep(50);
        }
    }

    /** A token from the server's password grant. */
    private String token(String email, String password) throws Exception {
        JSONObject body = new JSONObject().put("grant_type", "password").put("email", email).put("password", password);
        // The token request is sent without an Authorization header, and the access_token field is
        // taken from its JSON reply.
        return new JSONObject(call("POST", "/oauth/token", null, body.toString())).getString("access_token");
    }

    /** A request as another client makes it. */
    private String call(String method, String path, String token, String json) throws Exception {
        // The base URL is read from the scoop.server system property; the JSON body is sent with
        // every method, including PUT and POST.
        Request.Builder request = new Request.Builder().url(System.getProperty("scoop.server") + path)
                .method(method, RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) request.header("Authorization", "Bearer " + token);
        // A new client is built for each call; try-with-resources closes the response after its
        // body has been read.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // Any non-2xx status fails the test, and the message names the method, path and status
            // code.
            assertTrue(method + " " + path + ": " + response.code(), response.isSuccessful());
            return response.body().string();
        }
    }
}

