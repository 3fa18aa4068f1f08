/*
 * Drives the crew invite and crew list screens as the logged-in ALICE user, then checks the local
 * database and its change-event outbox. The first test picks BOB on CrewInviteListActivity,
 * confirms with the done menu item, and expects one crew row for BOB in PUMP_STATION with one
 * queued INSERT change event. The second test calls the first as its setup, deletes BOB's row
 * through CrewListAdapter, runs a sync through SyncHelper and expects the outbox to be empty.
 */
package com.zaldetec.scoop.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zaldetec.scoop.JobsFixture;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.adapters.CrewListAdapter;
import com.zaldetec.scoop.models.ChangeEvent;
import com.zaldetec.scoop.models.ChangeEventDao;
import com.zaldetec.scoop.models.CrewMember;
import com.zaldetec.scoop.models.CrewMemberDao;
import com.zaldetec.scoop.models.User;
import com.zaldetec.scoop.sync.SyncHelper;

import java.util.List;

import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Inviting a user to a scoop's crew. */
@RunWith(RobolectricTestRunner.class)
public class CrewJobsTest {

    /**
     * Fixture ids used only for equality checks: the scoop id goes into the intent extra and the
     * crew query, and the user id is matched against each listed User's getUuid().
     */
    private static final String PUMP_STATION = "80000000-0000-4000-8000-000000000001";
    private static final String BOB = "20000000-0000-4000-8000-000000000002";

    /**
     * Runs once for the class, before any per-test login; the server object JobsFixture returns is
     * not kept here.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        JobsFixture.server();
    }

    /**
     * Runs before each test method, but not when the second test calls the first one as a plain
     * method.
     */
    @Before
    public void logIn() throws Exception {
        JobsFixture.logInWithData(JobsFixture.ALICE, JobsFixture.ALICE_PASSWORD);
    }

    @Test
    public void anInvitedUserJoinsTheCrewAndTheInviteIsQueued() {
        // as the crew list's add action opens it
        Intent invite = new Intent(JobsFixture.app(), CrewInviteListActivity.class).putExtra("scoop_id", PUMP_STATION);
        // setup() takes the activity through create, start and resume, so the list's adapter is
        // filled before it is scanned.
        CrewInviteListActivity screen = Robolectric.buildActivity(CrewInviteListActivity.class, invite).setup().get();
        ListView users = screen.findViewById(R.id.crew_invite_list);
        // Stays -1 when no row's uuid equals BOB, which makes the assertion below fail; every row
        // is checked.
        int bob = -1;
        for (int i = 0; i < users.getAdapter().getCount(); i++) {
            if (BOB.equals(((User) users.getAdapter().getItem(i)).getUuid())) bob = i;
        }
        assertTrue("Bob is offered", bob >= 0);

        // getView with a null convertView builds a fresh row view; the position is passed as both
        // position and id.
        users.performItemClick(users.getAdapter().getView(bob, null, users), bob, bob);
        shadowOf(screen).clickMenuItem(R.id.done);
        assertTrue(screen.isFinishing());

        // Empties the DAO session's entity cache so the queries below read what is stored rather
        // than cached objects.
        ScoopApp.dbSession.clear();
        List<CrewMember> crew = ScoopApp.dbSession.getCrewMemberDao().queryBuilder()
                .where(CrewMemberDao.Properties.ScoopId.eq(PUMP_STATION), CrewMemberDao.Properties.UserId.eq(BOB)).list();
        // Exactly one row, so a second insert of the same invite would also fail here.
        assertEquals(1, crew.size());
        // unique() gives null when no event matches, which makes the next line throw, and fails
        // when more than one matches.
        ChangeEvent queued = ScoopApp.dbSession.getChangeEventDao().queryBuilder()
                .where(ChangeEventDao.Properties.ChangedUuid.eq(crew.get(0).getUuid())).unique();
        assertEquals(0, queued.getChangeType()); // INSERT
        assertEquals(PUMP_STATION, queued.getScoopId());
    }

    @Test
    public void anInviteRemovedBeforeTheSyncLeavesTheOutboxEmpty() throws Exception {
        // Reuses the whole invite flow, assertions included, so this test starts with BOB in the
        // crew and an INSERT queued.
        anInvitedUserJoinsTheCrewAndTheInviteIsQueued();
        Intent crew = new Intent(JobsFixture.app(), CrewListActivity.class).putExtra("scoop_id", PUMP_STATION);
        ListView list = Robolectric.buildActivity(CrewListActivity.class, crew).setup().get().findViewById(R.id.crew_list);
        CrewListAdapter adapter = (CrewListAdapter) list.getAdapter();
        // Rows are matched on display text because this adapter's getItem returns a String.
        int bob = 0;
        while (!adapter.getItem(bob).startsWith("Bob")) bob++;
        adapter.deleteCrew(bob);

        // test() subscribes, which starts the sync; the lambda yields null until the observer
        // completes or errors, so the await keeps polling.
        TestObserver<Void> synced = JobsFixture.graph(SyncHelper.class).sync().test();
        JobsFixture.await(() -> synced.isTerminated() ? true : null);
        synced.assertComplete();
        // Neither the queued insert nor the later delete may remain as a change event once the
        // sync completes.
        assertTrue(ChangeEvent.allChangeEvents().isEmpty());
    }
}
