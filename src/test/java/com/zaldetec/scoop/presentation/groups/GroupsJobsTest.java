/*
 * Tests adding a group through Robolectric-built activities, against a server started once for the
 * class, with ALICE logged in before each test. The first test taps the picker's add button and
 * expects AddGroupActivity to be the next started screen. The second test names a group, answers
 * the parent picker with NORTH_REGION, and confirms. It then checks the result intent, the
 * server's row, the local GroupEntity row and the unique work queued for the new group.
 */
package com.zaldetec.scoop.presentation.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.zaldetec.scoop.JobsFixture;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.activities.GroupListActivity;
import com.zaldetec.scoop.domain.groups.Group;
import com.zaldetec.scoop.infrastructure.scoopfields.DownloadScoopGlobalFieldsWorker;
import com.zaldetec.scoop.models.GroupEntity;
import com.zaldetec.scoop.models.GroupEntityDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Adding a group: a new group under a picked parent is made on the server and stored; its global values are queued. */
@RunWith(RobolectricTestRunner.class)
public class GroupsJobsTest {

    /**
     * Parent group id, sent back as the picker's answer and later expected as parent_id on both
     * the server and the stored row.
     */
    private static final String NORTH_REGION = "40000000-0000-4000-8000-000000000002";

    @BeforeClass
    public static void startServer() throws Exception {
        JobsFixture.server();
    }

    @Before
    public void logIn() throws Exception {
        JobsFixture.logInWithData(JobsFixture.ALICE, JobsFixture.ALICE_PASSWORD);
    }

    @Test
    public void addAGroupFromTheGroupPickerOpensTheNewGroupScreenOnline() throws Exception {
        GroupListActivity picker = Robolectric.buildActivity(GroupListActivity.class,
                GroupListActivity.createIntent(JobsFixture.app(), null, null, false, null, true)).setup().get();

        picker.findViewById(R.id.addGroupButton).performClick();

        // getNextStartedActivity gives null until the click has started a screen, so the wait
        // polls until an Intent appears.
        Intent next = JobsFixture.await(() -> shadowOf(picker).getNextStartedActivity());
        assertEquals(AddGroupActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aGroupAddedUnderAParentIsCreatedStoredAndItsGlobalValuesQueued() throws Exception {
        AddGroupActivity screen = Robolectric.buildActivity(AddGroupActivity.class,
                AddGroupActivity.Companion.createIntent(JobsFixture.app(), null)).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        ((EditText) screen.findViewById(R.id.groupNameInput)).setText("Canal district");

        screen.findViewById(R.id.parentGroupInput).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(GroupListActivity.class.getName(), pick.getComponent().getClassName());
        // Plays the picker's return as a RESULT_OK intent whose "group_ids" list holds exactly one
        // id.
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("group_ids", new ArrayList<>(Arrays.asList(NORTH_REGION))));
        // The lambda yields null while continueButton is disabled, so the test goes on only once
        // the screen has taken up the picked parent.
        JobsFixture.await(() -> screen.findViewById(R.id.continueButton).isEnabled() ? true : null);

        screen.findViewById(R.id.continueButton).performClick();
        // Finishing is the screen's sign that creation has ended; the result code and intent are
        // read only after it.
        JobsFixture.await(() -> screen.isFinishing() ? true : null);

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Group created = shadow.getResultIntent().getParcelableExtra(AddGroupActivity.EXTRA_CREATED_GROUP);
        assertEquals("Canal district", created.getName());
        JSONObject onServer = new JSONObject(JobsFixture.server().row("groups", created.getId()));
        assertEquals(NORTH_REGION, onServer.getString("parent_id"));
        // Clears the greenDAO session's cached entities, so the query below reads the stored row
        // rather than an object kept in memory.
        ScoopApp.dbSession.clear();
        GroupEntity stored = ScoopApp.dbSession.getGroupEntityDao().queryBuilder()
                .where(GroupEntityDao.Properties.Uuid.eq(created.getId())).unique();
        assertNotNull(stored);
        assertEquals(NORTH_REGION, stored.getParentId());

        // the download of the values it inherits is queued for it, to run once online
        List<WorkInfo> work = WorkManager.getInstance(JobsFixture.app())
                .getWorkInfosForUniqueWork("download_group_global_fields__" + created.getId()).get();
        // The unique work name carries the group id, so exactly one entry means the download was
        // queued once for this group.
        assertEquals(1, work.size());
        // WorkManager tags each request with its worker's class name, which identifies the queued
        // job.
        assertTrue(work.get(0).getTags().contains(DownloadScoopGlobalFieldsWorker.class.getName()));
    }
}
