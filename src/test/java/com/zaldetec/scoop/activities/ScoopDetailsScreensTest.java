/*
 * Builds a small database of one app, one group, one user, one workflow stage and two scoops
 * before each test, then launches ScoopDetailsActivity through its two intent factories under
 * Robolectric and reads the text views it fills. The @Before method empties the tables and the DAO
 * session's cache, so every test starts from these rows alone, and sets the company and current
 * user that the rows refer to. The first test checks that each related entity is shown by its
 * display name. The second drives showScoopAt to page forward, and checks that a move past the
 * last id is refused and leaves the screen as it was.
 */
package com.zaldetec.scoop.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.domain.filters.SortOption;
import com.zaldetec.scoop.models.App;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.GroupEntity;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.User;
import com.zaldetec.scoop.models.WorkflowStage;
import com.zaldetec.scoop.util.Preferences;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The scoop's own screen, opened as its callers open it: ScoopDetailsActivity.getIntent from a
 * notification, a comment or the calendar, putIntent from the scoop list, which pages through it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoopDetailsScreensTest {

    /**
     * Used as both the created and the updated time of the two scoops; no assertion reads it.
     */
    private static final String NOW = "2026-03-02T09:30:00.000Z";
    private DaoSession session;

    @Before
    public void storeScoops() {
        // Clearing the tables and then the session's identity cache keeps an entity loaded by an
        // earlier test from being handed back from memory.
        session = DBHelper.getDaoSession();
        DBHelper.getInstance().clearDatabase();
        session.clear();
        // These ids match the company and user ids that scoop(...) writes into every row.
        Preferences.setCompanyId("c1");
        Preferences.setCurrentUserId("u1");
        App app = new App();
        app.setUuid("a1");
        app.setName("Site inspection");
        app.setAcronym("SI");
        session.getAppDao().insert(app);
        GroupEntity group = new GroupEntity();
        group.setUuid("g1");
        group.setName("North site");
        session.getGroupEntityDao().insert(group);
        // The lead is also the current user; the lead view is expected to show the first and last
        // name joined by a space.
        User lead = new User();
        lead.setUuid("u1");
        lead.setFirstName("Ana");
        lead.setLastName("Ruiz");
        session.getUserDao().insert(lead);
        // The stage belongs to app a1, the app both scoops use, and its name rather than its
        // action text is what the stage view is checked for.
        WorkflowStage stage = new WorkflowStage();
        stage.setUuid("st1");
        stage.setAppId("a1");
        stage.setName("In progress");
        stage.setActionText("Start");
        session.getWorkflowStageDao().insert(stage);
        session.getScoopDao().insert(scoop("s1", "Pump station", "Valve room is flooded"));
        session.getScoopDao().insert(scoop("s2", "Water tower", "Ladder needs a check"));
    }

    /**
     * Positional constructor of the entity: the leading null is the local id, left for the insert
     * to assign, followed by the uuid, the app, group, stage and company ids and three user-id
     * slots that all get u1; the title and intro come later in the list.
     */
    private static Scoop scoop(String id, String title, String intro) {
        return new Scoop(null, id, "a1", "g1", "st1", "c1", "u1", "u1", "u1", null, title, intro, null, null, null,
                1, null, NOW, NOW, null, null, null);
    }

    @Test
    public void showsTheStoredScoop() {
        // getIntent takes only the scoop uuid; setup() takes the activity through create, start
        // and resume.
        Activity activity = Robolectric.buildActivity(ScoopDetailsActivity.class,
                ScoopDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), "s1")).setup().get();
        // Lets posted main-thread work run, so views filled after a deferred load are set before
        // they are read.
        ShadowLooper.idleMainLooper();

        assertEquals("Pump station", text(activity, R.id.scoop_details_title));
        assertEquals("Valve room is flooded", text(activity, R.id.scoop_details_intro));
        assertEquals("Site inspection", text(activity, R.id.scoop_details_type));
        assertEquals("North site", text(activity, R.id.scoop_details_group));
        assertEquals("Ana Ruiz", text(activity, R.id.scoop_details_lead));
        assertEquals("In progress", text(activity, R.id.scoop_details_stage));
    }

    @Test
    public void fromTheListItPagesToTheNextScoopAndStopsAtTheEnd() {
        // A plain Activity supplies the Context that putIntent needs.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // putIntent carries the opened id, its position 0 in the list, the whole ordered id list
        // and the sort, which gives showScoopAt the positions it moves between.
        ScoopDetailsActivity activity = Robolectric.buildActivity(ScoopDetailsActivity.class,
                ScoopDetailsActivity.putIntent(list, "s1", 0, new ArrayList<>(Arrays.asList("s1", "s2")), SortOption.UPDATED_AT))
                .setup().get();
        ShadowLooper.idleMainLooper();

        // Index 1 is s2, the last of the two ids, so the call returns true and the title becomes
        // s2's.
        assertEquals(true, activity.showScoopAt(1));
        ShadowLooper.idleMainLooper();
        assertEquals("Water tower", text(activity, R.id.scoop_details_title));
        // Index 2 is past the end of a two-item list: the call returns false and the screen keeps
        // showing s2.
        assertEquals(false, activity.showScoopAt(2));
        assertEquals("Water tower", text(activity, R.id.scoop_details_title));
    }

    /**
     * Returns the view's current text as a String; a view that is not a TextView fails the cast.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
