/*
 * Drives the scoop filter screens as ALICE against the stub server kept in the server field. It
 * checks both the local ScoopFilter rows with their change events and the server's scoop_filters
 * rows. Most tests open ScoopFilterEditorActivity, fill rows through the dialogs each row opens
 * (type() answers a text dialog) and close the editor with the done menu item. Tests that need the
 * server updated either subscribe to a sync that was already started or await one of their own.
 * The others cover deletion from ScoopFilterActivity's list, a refused duplicate name, unsaved
 * related form fields on Up, and the datetime picker writing into
 * ScoopFilterFieldActivity.formFieldMap.
 */
package com.zaldetec.scoop.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.zaldetec.scoop.JobsFixture;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.ChangeEvent;
import com.zaldetec.scoop.models.ScoopFilter;
import com.zaldetec.scoop.models.ScoopFilterDao;
import com.zaldetec.scoop.stubserver.StubServer;
import com.zaldetec.scoop.sync.SyncHelper;
import com.zaldetec.scoop.util.DataUtil;

import java.util.GregorianCalendar;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;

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
 * A new scoop filter: alice opens the filter editor as the scoop list's "New filter" does, sets a priority
 * and keywords, names the filter and saves it; the app's sync uploads it.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterJobsTest {

    /**
     * Form field id passed to the datetime picker and used as the key in formFieldMap.
     */
    private static final String FINISHED_AT = "72000000-0000-4000-8000-000000000006";

    /**
     * Set again before each test, because JUnit builds a new instance for each test method.
     */
    private StubServer server;

    @BeforeClass
    public static void pointTheAppAtTheServer() throws Exception {
        JobsFixture.server();
    }

    @Before
    public void logIn() throws Exception {
        server = JobsFixture.server();
        JobsFixture.logInWithData(JobsFixture.ALICE, JobsFixture.ALICE_PASSWORD);
    }

    @Test
    public void aNewScoopFilterIsStoredWithItsChangeEventThenUploadedBySync() throws Exception {
        // "New filter" in the list's filter dialog (DialogManager.showFilterSelectionDialog)
        Intent intent = new Intent(JobsFixture.app(), ScoopFilterEditorActivity.class).putExtra("filter_type", 0);
        ScoopFilterEditorActivity editor = Robolectric.buildActivity(ScoopFilterEditorActivity.class, intent)
                .setup().get();

        // The priority row opens a list dialog, and item 3 is the one that is stored as "high", as
        // checked below.
        editor.findViewById(R.id.priority_row).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // Major
        editor.findViewById(R.id.keywords_row).performClick();
        type("valve");
        editor.findViewById(R.id.save_value).performClick(); // keep it as a saved filter
        editor.findViewById(R.id.name_row).performClick();
        type("Major valve jobs");
        // a sync the app began (its periodic loop) is still running: the editor's own sync gives
        // way to it and the screen closes at once
        Completable running = editor.syncHelper.sync();
        shadowOf(editor).clickMenuItem(R.id.done);
        // Lets the done handling posted to the main thread run before the finish and the result
        // are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // unique() matches on the typed name, so exactly one filter may carry it.
        ScoopFilter saved = DBHelper.getDaoSession().getScoopFilterDao().queryBuilder()
                .where(ScoopFilterDao.Properties.Name.eq("Major valve jobs")).unique();
        // The result intent hands the new filter's uuid back to the caller.
        assertEquals(saved.getUuid(), shadowOf(editor).getResultIntent().getStringExtra("scoop_filter_id"));
        assertEquals("high", saved.getPriority());
        assertEquals("valve", saved.getSearchText());
        List<ChangeEvent> outbox = ChangeEvent.allChangeEvents();
        // Before any upload there is exactly one outbox entry, for the ScoopFilters entity and
        // this filter's uuid.
        assertEquals(1, outbox.size());
        assertEquals("ScoopFilters", outbox.get(0).getChangedEntity());
        assertEquals(saved.getUuid(), outbox.get(0).getChangedUuid());

        // that sync uploads it
        TestObserver<Void> synced = running.test();
        JobsFixture.await(() -> synced.isTerminated() ? true : null);
        synced.assertComplete();
        // The server row is JSON with snake_case keys; name, priority and search_text must match
        // what the editor stored.
        JSONObject row = new JSONObject(server.row("scoop_filters", saved.getUuid()));
        assertEquals("Major valve jobs", row.getString("name"));
        assertEquals("high", row.getString("priority"));
        assertEquals("valve", row.getString("search_text"));
        // The upload empties the outbox.
        assertTrue(ChangeEvent.allChangeEvents().isEmpty());
    }

    /** A filter renamed after its first upload keeps the new name through the editor's next sync. */
    @Test
    public void aFilterEditedAfterItsUploadKeepsTheEditAfterTheNextSync() throws Exception {
        ScoopFilterEditorActivity editor = Robolectric.buildActivity(ScoopFilterEditorActivity.class,
                new Intent(JobsFixture.app(), ScoopFilterEditorActivity.class).putExtra("filter_type", 0)).setup().get();
        // Only the name is set; the editor's finish is awaited because it does not have to happen
        // within the click.
        editor.findViewById(R.id.save_value).performClick();
        editor.findViewById(R.id.name_row).performClick();
        type("Valve jobs");
        shadowOf(editor).clickMenuItem(R.id.done);
        JobsFixture.await(() -> editor.isFinishing() ? true : null);
        String id = shadowOf(editor).getResultIntent().getStringExtra("scoop_filter_id");

        // Passing scoop_filter_id makes the editor edit the stored filter instead of creating a
        // new one.
        ScoopFilterEditorActivity edit = Robolectric.buildActivity(ScoopFilterEditorActivity.class,
                new Intent(JobsFixture.app(), ScoopFilterEditorActivity.class).putExtra("scoop_filter_id", id)).setup().get();
        edit.findViewById(R.id.name_row).performClick();
        type("Pump valve jobs");
        shadowOf(edit).clickMenuItem(R.id.done);
        JobsFixture.await(() -> edit.isFinishing() ? true : null);

        // Clears cached entities so the name is read back from the database.
        DBHelper.getDaoSession().clear();
        assertEquals("Pump valve jobs", DBHelper.getDaoSession().getScoopFilterDao().queryBuilder()
                .where(ScoopFilterDao.Properties.Uuid.eq(id)).unique().getName());
        // The new name must be on the server too, and the local row must not have been reset to
        // the first name by that sync.
        assertEquals("Pump valve jobs", new JSONObject(server.row("scoop_filters", id)).getString("name"));
    }

    /** A saved filter deleted from the filter list is deleted on the server by the next sync. */
    @Test
    public void aFilterDeletedFromTheListIsDeletedOnTheServerBySync() throws Exception {
        String id = "91000000-0000-4000-8000-000000000001"; // alice's "High priority, in work"
        ScoopFilterActivity chooser = Robolectric.buildActivity(ScoopFilterActivity.class,
                new Intent(JobsFixture.app(), ScoopFilterActivity.class)).setup().get();
        ListView rows = chooser.findViewById(R.id.scoop_filter_list);
        int position = 0;
        while (!((ScoopFilter) rows.getAdapter().getItem(position)).getUuid().equals(id)) position++;
        // The row's filter_action view opens its action dialog; item 3 deletes, after the
        // confirmation's positive button.
        rows.getAdapter().getView(position, null, rows).findViewById(R.id.filter_action).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // Delete this filter
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The local row is gone before any sync runs.
        assertEquals(null, DBHelper.getDaoSession().getScoopFilterDao().queryBuilder()
                .where(ScoopFilterDao.Properties.Uuid.eq(id)).unique());

        // a sync the app's periodic loop began may be running, and then sync() gives way to it
        SyncHelper syncHelper = JobsFixture.graph(SyncHelper.class);
        // Repeats whole syncs: a sync that gave way to a running one can complete without
        // uploading the delete, so the loop goes on until the outbox is empty.
        JobsFixture.await(() -> {
            TestObserver<Void> synced = syncHelper.sync().test();
            JobsFixture.await(() -> synced.isTerminated() ? true : null);
            synced.assertComplete();
            return ChangeEvent.allChangeEvents().isEmpty() ? true : null;
        });
        // The next sync removed the filter's row on the server.
        assertEquals(null, server.row("scoop_filters", id));
    }

    /** A rename to another filter's name is refused, and the editor stays open across a pause. */
    @Test
    public void aFilterRenamedToAnotherFiltersNameIsRefusedAndTheEditorResumes() throws Exception {
        // The controller is kept so that pause and resume can be driven later.
        ActivityController<ScoopFilterEditorActivity> controller = Robolectric.buildActivity(ScoopFilterEditorActivity.class,
                new Intent(JobsFixture.app(), ScoopFilterEditorActivity.class)
                        .putExtra("scoop_filter_id", "91000000-0000-4000-8000-000000000001")).setup();
        ScoopFilterEditorActivity edit = controller.get();
        edit.findViewById(R.id.name_row).performClick();
        // "Archived" is taken by another stored filter, so done shows the duplicate_filter_name
        // message instead of saving.
        type("Archived");
        shadowOf(edit).clickMenuItem(R.id.done);
        assertEquals(edit.getString(R.string.duplicate_filter_name),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // a picker opened and closed again
        controller.pause().resume();
        assertFalse(edit.isFinishing());
        // The refused rename leaves the stored name as it was.
        DBHelper.getDaoSession().clear();
        assertEquals("High priority, in work", DBHelper.getDaoSession().getScoopFilterDao().queryBuilder()
                .where(ScoopFilterDao.Properties.Uuid.eq("91000000-0000-4000-8000-000000000001")).unique().getName());
    }

    /** Related form fields picked for a stored activity filter are offered for saving on Up. */
    @Test
    public void relatedFormFieldsPickedForAStoredFilterAreOfferedForSavingOnUp() throws Exception {
        ScoopFilterEditorActivity editor = Robolectric.buildActivity(ScoopFilterEditorActivity.class,
                new Intent(JobsFixture.app(), ScoopFilterEditorActivity.class).putExtra("filter_type", 1)).setup().get();
        // The types row opens a list of apps; the first entry is picked and confirmed with the
        // positive button.
        editor.findViewById(R.id.types_row).performClick();
        AlertDialog apps = ShadowAlertDialog.getLatestAlertDialog();
        apps.getListView().performItemClick(apps.getListView().getChildAt(0), 0, 0);
        apps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.save_value).performClick();
        editor.findViewById(R.id.name_row).performClick();
        type("Pump fields");
        shadowOf(editor).clickMenuItem(R.id.done);
        JobsFixture.await(() -> editor.isFinishing() ? true : null);
        String id = shadowOf(editor).getResultIntent().getStringExtra("scoop_filter_id");

        // Reopened with both the type and the id, so the stored activity filter is edited.
        ScoopFilterEditorActivity edit = Robolectric.buildActivity(ScoopFilterEditorActivity.class,
                new Intent(JobsFixture.app(), ScoopFilterEditorActivity.class).putExtra("filter_type", 1)
                        .putExtra("scoop_filter_id", id)).setup().get();
        edit.findViewById(R.id.related_form_fields_row).performClick();
        // The row starts the picker for a result; the same intent is used to build
        // SelectFormFieldsActivity and to deliver the result back.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        SelectFormFieldsActivity picker = Robolectric.buildActivity(SelectFormFieldsActivity.class, pick).setup().get();
        ListView fields = picker.findViewById(R.id.select_fields_list);
        // Picks the list's second row.
        fields.performItemClick(fields.getAdapter().getView(1, null, fields), 1, 0);
        shadowOf(picker).clickMenuItem(R.id.done);
        // Hands the picker's own result intent to the editor, as the picker's return would.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // Up with a picked but unsaved change shows the unsaved-changes dialog instead of
        // finishing.
        shadowOf(edit).clickMenuItem(android.R.id.home);
        assertFalse(edit.isFinishing());
        assertEquals(edit.getString(R.string.you_have_unsaved_changes),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** A "From" bound picked for the datetime field "Finished at" is kept at the picked minute. */
    @Test
    public void aPickedDateTimeBoundIsStoredAtThePickedMinute() throws Exception {
        // the field's "From" row (FormFieldEditItem) opens the picker
        Intent intent = new Intent(JobsFixture.app(), DateTimeFilterPickerActivity.class)
                .putExtra("form_field_id", FINISHED_AT).putExtra("is_min", true);
        // is_min true makes this the "From" bound, which is stored under "min" in the field's map
        // entry.
        DateTimeFilterPickerActivity picker = Robolectric.buildActivity(DateTimeFilterPickerActivity.class, intent)
                .setup().get();
        ((DatePicker) picker.findViewById(R.id.mydatepicker)).updateDate(2025, 6, 1);
        TimePicker time = picker.findViewById(R.id.mytimepicker);
        time.setHour(10);
        time.setMinute(30);
        // Done writes the picked minute; GregorianCalendar's month argument is zero-based like
        // DatePicker.updateDate's, so both name the same month, and seconds default to zero.
        shadowOf(picker).clickMenuItem(R.id.done);

        assertTrue(picker.isFinishing());
        // The expected string goes through the same DataUtil formatter from a calendar in the
        // default time zone, so both sides format the same instant.
        assertEquals(DataUtil.iso8601StringFromDate(new GregorianCalendar(2025, 6, 1, 10, 30).getTime()),
                ScoopFilterFieldActivity.formFieldMap.get(FINISHED_AT).getString("min"));
    }

    /** Types into the text dialog the editor opened and taps its Done. */
    private static void type(String text) {
        // Takes the latest dialog to be the text dialog that the last row click opened: a
        // ScrollView whose first child is the EditText.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ScrollView scroll = (ScrollView) shadowOf(dialog).getView();
        ((EditText) scroll.getChildAt(0)).setText(text);
        // The positive button is the dialog's Done.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(); // the button's click goes through the dialog's handler
    }
}
