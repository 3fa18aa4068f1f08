/*
 * Checks the notification center's mark-all-as-read against the stub server, logged in as ALICE.
 * The COMMENT category screen lists one notification with a counter of "1". The button is clicked
 * and the test waits for the counter to be hidden. It then expects the stored NEW_COMMENT row and
 * its server row to be read, while another notification on the server stays unread.
 */
package com.zaldetec.scoop.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldetec.scoop.JobsFixture;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.models.Notification;
import com.zaldetec.scoop.models.NotificationDao;
import com.zaldetec.scoop.models.NotificationType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notification center lists the stored notifications and marks them all read. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobsTest {

    /** Bob's comment on the pump station, for Alice. */
    private static final String NEW_COMMENT = "90000000-0000-4000-8000-000000000003";

    /**
     * Runs once for the class, before any per-test login.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        JobsFixture.server();
    }

    @Before
    public void logIn() throws Exception {
        JobsFixture.logInWithData(JobsFixture.ALICE, JobsFixture.ALICE_PASSWORD);
    }

    @Test
    public void markAllAsReadReachesTheServerAndReadsTheListedRows() throws Exception {
        NotificationsCenterActivity center = Robolectric.buildActivity(NotificationsCenterActivity.class,
                NotificationsCenterActivity.getIntent(JobsFixture.app(), NotificationType.COMMENT)).setup().get();
        // Before marking, the COMMENT list holds one row and the unread counter shows "1".
        RecyclerView list = center.findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView counter = center.findViewById(R.id.counter);
        assertEquals("1", counter.getText().toString());

        center.findViewById(R.id.mark_all_as_read).performClick();

        // Polls until the counter is GONE; only after that are the stored and server rows checked.
        JobsFixture.await(() -> counter.getVisibility() == View.GONE ? true : null);
        // Clears cached entities so the read flag is loaded from the database.
        ScoopApp.dbSession.clear();
        Notification stored = ScoopApp.dbSession.getNotificationDao().queryBuilder()
                .where(NotificationDao.Properties.Uuid.eq(NEW_COMMENT)).unique();
        assertTrue(stored.getRead());
        // The server's copy of the same notification must also be marked read.
        assertTrue(new JSONObject(JobsFixture.server().row("notifications", NEW_COMMENT)).getBoolean("read"));
        // Bob's unread alert is his, and of the other category
        assertFalse(new JSONObject(JobsFixture.server().row("notifications", "90000000-0000-4000-8000-000000000002"))
                .getBoolean("read"));
    }
}
