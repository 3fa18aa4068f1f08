/*
 * Runs the comment screens against the stub server after a login that loads seed data, so the
 * lists show comments provided by the server. Each test opens the comment list or the editor with
 * a scoop id and drives the add, task or edit flow through menus and dialogs. It then clears the
 * shared DAO session and queries what was stored and queued. Activities started by another screen
 * are only recorded by Robolectric, so each one is built by hand from the captured intent.
 */
package com.zaldetec.scoop.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldetec.scoop.JobsFixture;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.models.ChangeEvent;
import com.zaldetec.scoop.models.ChangeEventDao;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.CommentDao;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.util.DialogListAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Comments on a scoop, from its comment list. */
@RunWith(RobolectricTestRunner.class)
public class CommentsJobsTest {

    /**
     * Seed ids: the scoop whose comments are listed, and a reply on it that the editor test
     * changes.
     */
    private static final String PUMP_STATION = "80000000-0000-4000-8000-000000000001";
    private static final String REPLY = "83000000-0000-4000-8000-000000000002";

    @BeforeClass
    public static void startServer() throws Exception {
        // The returned server is not kept here; the tests reach it through the fixture's login.
        JobsFixture.server();
    }

    @Before
    public void logIn() throws Exception {
        // Logs in and loads the seed data before every test.
        JobsFixture.logInWithData(JobsFixture.ALICE, JobsFixture.ALICE_PASSWORD);
    }

    @Test
    public void aCommentWrittenFromTheScoopsCommentListIsStoredQueuedAndListed() {
        Intent list = new Intent(JobsFixture.app(), CommentListActivity.class).putExtra("scoop_id", PUMP_STATION);
        ActivityController<CommentListActivity> controller = Robolectric.buildActivity(CommentListActivity.class, list).setup();
        CommentListActivity activity = controller.get();
        // A seed comment must already be shown, which proves the list reads the synced data.
        assertTrue(shownComments(activity.findViewById(R.id.comment_list)).contains("Check the north valve before Friday."));

        // the add action, then "write a text comment"
        shadowOf(activity).clickMenuItem(R.id.add_comment_icon);
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView choices = choice.getListView();
        // Clicks position 0 through the adapter's own row view, the first option, which opens the
        // text editor.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        // The started intent is only recorded, so it is built into a real editor below.
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextMarkupActivity.class.getName(), write.getComponent().getClassName());

        TextMarkupActivity editor = Robolectric.buildActivity(TextMarkupActivity.class, write).setup().get();
        ((EditText) editor.findViewById(R.id.comment_edit_box)).setText("Valve replaced, pressure normal.  ");
        shadowOf(editor).clickMenuItem(R.id.done_comment);
        assertTrue(editor.isFinishing());

        // Clears the identity cache so the queries below return persisted rows rather than cached
        // objects.
        ScoopApp.dbSession.clear();
        Comment stored = ScoopApp.dbSession.getCommentDao().queryBuilder()
                .where(CommentDao.Properties.Message.eq("Valve replaced, pressure normal.")).unique();
        assertEquals(PUMP_STATION, stored.getScoopId());
        assertEquals(0, stored.getCommentType());
        ChangeEvent queued = ScoopApp.dbSession.getChangeEventDao().queryBuilder()
                .where(ChangeEventDao.Properties.ChangedUuid.eq(stored.getUuid())).unique();
        assertEquals(0, queued.getChangeType()); // INSERT
        assertEquals(PUMP_STATION, queued.getScoopId());

        // Pausing and resuming reloads the list. The new comment must then be the first row.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("Valve replaced, pressure normal.", shownComments(activity.findViewById(R.id.comment_list)).get(0));
    }

    @Test
    public void aTaskFromTheScoopsCommentListIsRefusedWithoutAnAssigneeAndWithOneIsStoredAndShownInTheFeed() {
        Intent list = new Intent(JobsFixture.app(), CommentListActivity.class).putExtra("scoop_id", PUMP_STATION);
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, list).setup().get();
        // the add action, then "add a new task"
        shadowOf(activity).clickMenuItem(R.id.add_comment_icon);
        // Option 2 of the add dialog starts the editor in task mode.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        TextMarkupActivity editor = Robolectric.buildActivity(TextMarkupActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.comment_edit_box)).setText("Order a spare valve.");
        shadowOf(editor).clickMenuItem(R.id.done_comment);

        // Saving without an assignee shows an alert, keeps the editor open and stores nothing.
        assertEquals(editor.getString(R.string.task_needs_assignee),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(editor.isFinishing());
        CommentDao comments = ScoopApp.dbSession.getCommentDao();
        assertEquals(0, comments.queryBuilder().where(CommentDao.Properties.Message.eq("Order a spare valve.")).count());

        editor.findViewById(R.id.task_assignee).performClick();
        // Picking the first member as assignee lets the same save succeed and finish the editor.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(editor).clickMenuItem(R.id.done_comment);
        assertTrue(editor.isFinishing());
        assertEquals(1, comments.queryBuilder().where(CommentDao.Properties.Message.eq("Order a spare valve."),
                CommentDao.Properties.AssigneeUserId.isNotNull()).count());

        // The scoops screen's tasks tab must list the new task, because it reads the same
        // database.
        ScoopsActivity scoops = Robolectric.buildActivity(ScoopsActivity.class).setup().get();
        scoops.findViewById(R.id.tasks).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shownComments(scoops.findViewById(R.id.comment_list)).contains("Order a spare valve."));
    }

    @Test
    public void editingACommentOnAPictureNotOnTheDeviceKeepsItsMarkup() {
        Intent list = new Intent(JobsFixture.app(), CommentListActivity.class).putExtra("scoop_id", PUMP_STATION);
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, list).setup().get();
        ListView listView = activity.findViewById(R.id.comment_list);
        // Finds the row by its text, so the test does not rely on the list's order.
        int row = shownComments(listView).indexOf("Corrosion is here.");
        // the row's action menu, then "edit"
        listView.getAdapter().getView(row, null, listView).findViewById(R.id.comment_action).performClick();
        AlertDialog actions = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter labels = actions.getListView().getAdapter();
        // Searches the action labels for the edit label instead of relying on its position in the
        // menu. Each item is a DialogListAction.
        for (int i = 0; i < labels.getCount(); i++) {
            if (activity.getString(R.string.edit_string).equals(((DialogListAction) labels.getItem(i)).getLabel())) {
                shadowOf(actions).clickOnItem(i);
            }
        }
        TextMarkupActivity editor = Robolectric.buildActivity(TextMarkupActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.comment_edit_box)).setText("Corrosion is here, near the flange.");
        shadowOf(editor).clickMenuItem(R.id.done_comment);
        assertTrue(editor.isFinishing());

        ScoopApp.dbSession.clear();
        Comment stored = ScoopApp.dbSession.getCommentDao().queryBuilder()
                .where(CommentDao.Properties.Message.eq("Corrosion is here, near the flange.")).unique();
        // The seed markup contains 0.42, and it must still be there after the text edit even
        // though the picture is not on the device.
        assertNotNull(stored.getMarkup());
        assertTrue(stored.getMarkup().contains("0.42"));
    }

    @Test
    public void aReplyEditedThenLeftAndReopenedKeepsTheEditWhenSaved() {
        // the list's edit action on bob's reply opens the editor with the reply's ids
        Intent edit = new Intent(JobsFixture.app(), CommentEditorActivity.class)
                .putExtra("scoop_id", PUMP_STATION).putExtra("comment_id", REPLY);
        ActivityController<CommentEditorActivity> controller = Robolectric.buildActivity(CommentEditorActivity.class, edit).setup();
        CommentEditorActivity editor = controller.get();
        EditText box = editor.findViewById(R.id.comment_edit_box);
        // The editor fills the box from the stored reply.
        assertEquals("Will do, bringing the spare gasket.", box.getText().toString());

        box.setText("Will do, bringing two spare gaskets.");
        // Runs a full stop and restart cycle; the typed text must survive it so that the save
        // writes the edit.
        controller.pause().stop().restart().start().resume();
        assertEquals("Will do, bringing two spare gaskets.", box.getText().toString());
        shadowOf(editor).clickMenuItem(R.id.done_comment);

        ScoopApp.dbSession.clear();
        assertEquals("Will do, bringing two spare gaskets.",
                ScoopApp.dbSession.getCommentDao().queryBuilder().where(CommentDao.Properties.Uuid.eq(REPLY)).unique().getMessage());
    }

    /**
     * Builds each row view from the adapter and reads its comment_content text, giving the texts
     * in list order.
     */
    private static List<String> shownComments(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add(((TextView) adapter.getView(i, null, listView).findViewById(R.id.comment_content)).getText().toString());
        }
        return shown;
    }
}
