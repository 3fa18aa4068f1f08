/*
 * Exercises the comment editors against the local database only. Before each test a scoop with one
 * text field is stored, and the preferences for company and current user are set. Each test opens
 * the text editor or the voice recorder with the extras its caller passes, drives the controls and
 * saves. The assertions then read back the stored comment and the change events queued for upload.
 */
package com.zaldetec.scoop.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.ChangeEvent;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.CompanyMembership;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.FormFieldEntity;
import com.zaldetec.scoop.models.PermissionScheme;
import com.zaldetec.scoop.models.RoleAssignment;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopFieldEntity;
import com.zaldetec.scoop.models.User;
import com.zaldetec.scoop.network.FileType;
import com.zaldetec.scoop.util.ChangeEventHelper;
import com.zaldetec.scoop.util.FileHelper;
import com.zaldetec.scoop.util.Preferences;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The comment screens, opened as their callers open them: the text editor TextMarkupActivity on a
 * scoop's field from the field's comment menu (DialogManager), as a task from the field's bottom
 * bar and as a reply from CommentDetailsActivity; VoiceIntroActivity for a voice comment from the same menu. A save stores
 * the comment and queues its change event for the outbox.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentScreensTest {

    /**
     * Fixed timestamp for every created and updated column, so the stored rows are deterministic.
     */
    private static final String NOW = "2026-03-02T09:30:00.000Z";
    private DaoSession session;

    @Before
    public void storeScoopWithAField() {
        // Clears the tables and then the session's identity cache, so cached entities from an
        // earlier test cannot be returned for the reused keys.
        session = DBHelper.getDaoSession();
        DBHelper.getInstance().clearDatabase();
        session.clear();
        // Company c1 and user u1 match the scoop's company and user columns, and u1 becomes the
        // comment's author.
        Preferences.setCompanyId("c1");
        Preferences.setCurrentUserId("u1");
        session.getScoopDao().insert(new Scoop(null, "s1", "a1", "g1", "st1", "c1", "u1", "u1", "u1", null,
                "Pump station", null, null, null, null, 1, null, NOW, NOW, null, null, null));
        // Form field ff1 in app a1 and scoop field sf1 link to scoop s1, giving the editors one
        // field to comment on. Tests pass sf1 as scoop_field_id.
        FormFieldEntity formField = new FormFieldEntity();
        formField.setUuid("ff1");
        formField.setAppId("a1");
        formField.setFormSectionId("fs1");
        formField.setName("Notes");
        formField.setFieldType("text");
        session.getFormFieldEntityDao().insert(formField);
        session.getScoopFieldEntityDao().insert(new ScoopFieldEntity(null, "sf1", "s1", "ss1", "ff1", null, null,
                null, NOW, NOW, null, "Notes"));
    }

    /**
     * Opens the text editor with the given extras, types the message and triggers the done menu
     * item. Callers read the database straight afterwards, so the save must complete within that
     * click.
     */
    private TextMarkupActivity writeAndSave(Intent intent, String message) {
        TextMarkupActivity activity = Robolectric.buildActivity(TextMarkupActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.comment_edit_box)).setText(message);
        shadowOf(activity).clickMenuItem(R.id.done_comment);
        return activity;
    }

    @Test
    public void aCommentOnAFieldIsStoredAndQueuedForUpload() throws Exception {
        // as DialogManager opens it from a field's comment menu
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextMarkupActivity.class);
        intent.putExtra("scoop_id", "s1");
        intent.putExtra("scoop_field_id", "sf1");

        // The trailing spaces and newline must be trimmed, because the stored message has none.
        TextMarkupActivity activity = writeAndSave(intent, "Valve leaks at the flange  \n");

        assertTrue(activity.isFinishing());
        List<Comment> comments = session.getCommentDao().loadAll();
        assertEquals(1, comments.size());
        Comment comment = comments.get(0);
        assertEquals("Valve leaks at the flange", comment.getMessage());
        assertEquals("s1", comment.getScoopId());
        assertEquals("sf1", comment.getScoopFieldId());
        // Type 0 is a plain comment, while the task test expects 1.
        assertEquals(0, comment.getCommentType());
        assertEquals("u1", comment.getCreatedByUserId());
        List<ChangeEvent> events = session.getChangeEventDao().loadAll();
        assertEquals(1, events.size());
        assertEquals(comment.getUuid(), events.get(0).getChangedUuid());
        // Merging the queued events gives a bundle whose change_type must equal the INSERT code,
        // so a new comment is queued as an insert.
        assertEquals(ChangeEventHelper.ChangeType.INSERT.toInt(),
                ChangeEventHelper.mergeChangeEvents(events).getInt("change_type"));
    }

    @Test
    public void aTaskOnAFieldIsSavedWithItsAssigneeAndDueDate() {
        session.getUserDao().insert(user("u1", "Ana", "Ruiz"));
        session.getUserDao().insert(user("u2", "Ben", "Okafor"));
        // the picker offers the company's active members, by first name
        for (String id : new String[] {"u1", "u2"}) {
            session.getCompanyMembershipDao().insert(new CompanyMembership(null, "m" + id, id, "c1", "r1", true));
        }
        // as the field's bottom bar (ScoopFieldBottomBar) opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextMarkupActivity.class);
        intent.putExtra("scoop_id", "s1");
        intent.putExtra("scoop_field_id", "sf1");
        intent.putExtra("is_task", true);
        TextMarkupActivity activity = Robolectric.buildActivity(TextMarkupActivity.class, intent).setup().get();

        activity.findViewById(R.id.task_assignee).performClick();
        // Sorted by first name, u1 comes before u2, so item 1 selects u2, the assignee asserted
        // below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        activity.findViewById(R.id.task_due).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 3 with day 15 is stored as month 04, day 15
        // in the due date.
        picker.updateDate(2026, 3, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog left pending on the main looper before the save reads the
        // chosen date.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.comment_edit_box)).setText("Replace the gasket");
        shadowOf(activity).clickMenuItem(R.id.done_comment);

        Comment task = session.getCommentDao().loadAll().get(0);
        assertEquals(1, task.getCommentType());
        assertEquals("u2", task.getAssigneeUserId());
        assertEquals("2026-04-15", task.getDueDate());
        assertEquals("sf1", task.getScoopFieldId());
    }

    private static User user(String id, String firstName, String lastName) {
        User user = new User();
        user.setUuid(id);
        user.setFirstName(firstName);
        user.setLastName(lastName);
        return user;
    }

    @Test
    public void aReplyJoinsItsParentsThread() {
        // Parent co1 sits on field sf1. The reply intent carries no field id, so the reply's sf1
        // can only come from the parent.
        Comment parent = new Comment(null, "co1", "s1", "sf1", null, null, null, false, "u2", "u2", "Is the valve shut?",
                null, null, NOW, NOW, "c1", 0, null, null, false, null, null);
        session.getCommentDao().insert(parent);
        // as CommentDetailsActivity opens it from a comment's reply action
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextMarkupActivity.class);
        intent.putExtra("scoop_id", "s1");
        intent.putExtra("parent_id", "co1");
        intent.putExtra("new_comment", "");

        writeAndSave(intent, "Yes, since this morning");

        // Clears the session's cache so the reloads below read persisted rows, which means the
        // parent's has-replies flag is checked as stored.
        session.clear();
        // Only the reply's save queues an event here, because the parent was inserted directly.
        // The first event's changed uuid is therefore the reply's.
        Comment reply = Comment.commentByUUId(session.getChangeEventDao().loadAll().get(0).getChangedUuid());
        assertEquals("Yes, since this morning", reply.getMessage());
        assertEquals("co1", reply.getParentId());
        // The parent has no parent of its own, so the top of the thread is the direct parent.
        assertEquals("co1", reply.getTopParentId());
        assertEquals("sf1", reply.getScoopFieldId());
        assertTrue(Comment.commentByUUId("co1").getHasReplies());
    }

    @Test
    public void aVoiceCommentOnAFieldIsStoredWithItsRecording() {
        recordVoiceCommentOnField();

        List<Comment> comments = session.getCommentDao().loadAll();
        assertEquals(1, comments.size());
        Comment comment = comments.get(0);
        assertEquals("voice.mp3", comment.getAudioFileName());
        assertEquals("sf1", comment.getScoopFieldId());
        assertEquals(comment.getUuid(), session.getChangeEventDao().loadAll().get(0).getChangedUuid());
    }

    @Test
    public void aVoiceCommentOnAScoopWithAVoiceIntroKeepsTheIntro() throws Exception {
        // the scoop's recorded voice intro
        Scoop scoop = Scoop.getScoopbyId("s1");
        // Gives the intro the same file name, voice.mp3, that a voice comment's recording is
        // stored under. The test then checks that saving the comment leaves the intro file in
        // place.
        scoop.setVoiceIntroFileName("voice.mp3");
        session.getScoopDao().update(scoop);
        File intro = new File(FileHelper.fullPathForFileStore(RuntimeEnvironment.getApplication(), scoop, FileType.ScoopVoiceIntro));
        // Creates the scoop's file directory before writing three bytes as the intro.
        intro.getParentFile().mkdirs();
        Files.write(intro.toPath(), new byte[] {1, 2, 3});

        recordVoiceCommentOnField();

        assertEquals(1, session.getCommentDao().loadAll().size());
        assertTrue(intro.exists());
    }

    /** Records a 3 s voice comment on field sf1 as the scoop's lead and saves it. */
    private void recordVoiceCommentOnField() {
        // the lead may comment on the scoop
        PermissionScheme scheme = new PermissionScheme();
        // The scheme grants comment_create, and the scoop_lead role assignment in app a1 points to
        // it by default, which allows the comment.
        scheme.setUuid("ps1");
        scheme.setPermissions("{\"comment_create\": true}");
        session.getPermissionSchemeDao().insert(scheme);
        RoleAssignment lead = new RoleAssignment();
        lead.setUuid("ra1");
        lead.setAppId("a1");
        lead.setAssignmentType("scoop_lead");
        lead.setDefaultPermissionSchemeId("ps1");
        session.getRoleAssignmentDao().insert(lead);
        // the device's recorder writes here; Robolectric's player is told what it holds
        String recording = FileHelper.fullPathForFileStoreDirectory(RuntimeEnvironment.getApplication(),
                Scoop.getScoopbyId("s1")) + "/temp.mp3";
        // Registers a 4000 ms duration with 0 preparation delay for temp.mp3, so the shadow media
        // player knows the source the recorder writes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo(4000, 0));
        // as DialogManager opens it from a field's comment menu
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceIntroActivity.class);
        intent.putExtra("scoop_id", "s1");
        intent.putExtra("scoop_field_id", "sf1");
        intent.putExtra("is_voice_comment", "");
        Activity activity = Robolectric.buildActivity(VoiceIntroActivity.class, intent).setup().get();

        activity.findViewById(R.id.record_icon).performClick();
        // Advances the main looper clock by 3 s, so callbacks scheduled during recording run
        // before the stop click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.findViewById(R.id.stop_icon).performClick();
        shadowOf(activity).clickMenuItem(R.id.done);
    }
}
