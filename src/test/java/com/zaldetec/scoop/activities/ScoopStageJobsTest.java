/*
 * Runs against the shared JobsFixture: the server starts once for the class, and each test first
 * logs in with the fixture user and loads that user's data. The single test turns on an app's auto
 * title, opens a stored scoop's details screen, picks the first entry of the stage dialog, and
 * reads the scoop back from the database to check both the new stage and the title that was
 * generated.
 */
package com.zaldetec.scoop.activities;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import com.zaldetec.scoop.JobsFixture;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.models.App;
import com.zaldetec.scoop.models.Scoop;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Moving a scoop to another stage from its details screen. */
@RunWith(RobolectricTestRunner.class)
public class ScoopStageJobsTest {

    /**
     * Fixture ids for the app, for the scoop that is opened, and for the stage that the first
     * dialog entry moves it to.
     */
    private static final String SITE_INSPECTION = "70000000-0000-4000-8000-000000000001";
    private static final String ROOF_CHECK = "80000000-0000-4000-8000-000000000002";
    private static final String IN_PROGRESS = "73000000-0000-4000-8000-000000000002";

    @BeforeClass
    public static void startServer() throws Exception {
        JobsFixture.server();
    }

    @Before
    public void logIn() throws Exception {
        JobsFixture.logInWithData(JobsFixture.ALICE, JobsFixture.ALICE_PASSWORD);
    }

    /** On an app with auto titles, the stage row's "Start" (no form check) stores the stage with the title it gives. */
    @Test
    public void aStageChosenOnTheStageRowIsStoredWithTheAutoTitleItGives() {
        // The template's {app} and {stage} are replaced with the app name and the stage name,
        // which gives the title asserted at the end.
        App app = App.findAppById(SITE_INSPECTION);
        app.setHasAutoTitle(true);
        app.setAutoTitle("{app}: {stage}");
        // Written through the shared session, so the screen opened next reads the changed
        // auto-title settings.
        ScoopApp.dbSession.getAppDao().update(app);
        ScoopDetailsActivity screen = Robolectric.buildActivity(ScoopDetailsActivity.class,
                ScoopDetailsActivity.getIntent(JobsFixture.app(), ROOF_CHECK)).setup().get();
        ShadowLooper.idleMainLooper();

        // The stage row opens an AlertDialog, and position 0 of its list is the stage that is
        // chosen.
        screen.findViewById(R.id.scoop_details_stage_row).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);

        // Clearing the session cache makes getScoopbyId read the stored row rather than an object
        // still held in memory.
        ScoopApp.dbSession.clear();
        Scoop stored = Scoop.getScoopbyId(ROOF_CHECK);
        assertEquals(IN_PROGRESS, stored.getStageId());
        assertEquals("Site inspection: In progress", stored.getTitle());
    }
}
