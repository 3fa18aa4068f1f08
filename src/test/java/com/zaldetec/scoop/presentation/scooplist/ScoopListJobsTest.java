/*
 * Runs the scoop list's ViewModel, taken from JobsFixture.graph, offline against the data stored
 * by the login. Each test clears http.proxyHost first, which leaves the list searching stored
 * scoops. The tests cover a text search, a saved default filter whose condition names a form
 * field, and deleting a scoop along with its notifications. The @After method calls
 * JobsFixture.server() again, as the class setup does, before the next test.
 */
package com.zaldetec.scoop.presentation.scooplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zaldetec.scoop.JobsFixture;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.domain.scoops.models.SearchScoop;
import com.zaldetec.scoop.models.Notification;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopFilter;
import com.zaldetec.scoop.presentation.scooplist.ScoopListViewModel.ScoopListViewState;
import com.zaldetec.scoop.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scoop list searches for a text. */
@RunWith(RobolectricTestRunner.class)
public class ScoopListJobsTest {

    /**
     * PUMP_STATION is the stored scoop deleted in the last test; ROOF_CHECK is the other scoop the
     * inserted notification belongs to.
     */
    private static final String PUMP_STATION = "80000000-0000-4000-8000-000000000001";
    private static final String ROOF_CHECK = "80000000-0000-4000-8000-000000000002";

    @BeforeClass
    public static void startServer() throws Exception {
        JobsFixture.server();
    }

    @Before
    public void logIn() throws Exception {
        JobsFixture.logInWithData(JobsFixture.ALICE, JobsFixture.ALICE_PASSWORD);
    }

    @After
    public void online() throws Exception {
        JobsFixture.server();
    }

    /**
     * Offline (no stand-in answers the internet check, whose outside host is out of reach), the
     * list searches the stored scoops; online it searches the server (OnlineListJobsTest).
     */
    @Test
    public void aSearchTextListsTheMatchingStoredScoops() throws Exception {
        System.clearProperty("http.proxyHost");
        ScoopListViewModel list = JobsFixture.graph(ScoopListViewModel.class);
        // all stored scoops first: Northwind's three in work (the archived one is not loaded)
        ScoopListViewState.ShowAllScoops all = JobsFixture.await(() -> list.getViewState().getValue()
                instanceof ScoopListViewState.ShowAllScoops ? (ScoopListViewState.ShowAllScoops) list.getViewState().getValue() : null);
        assertEquals(3, all.getList().size());

        list.searchFor("INSPECTION");
        // Only a list shorter than the three shown before is accepted, so the unfiltered state
        // still held is not mistaken for the result.
        ScoopListViewState.ShowAllScoops shown = JobsFixture.await(() -> {
            ScoopListViewState state = list.getViewState().getValue();
            return state instanceof ScoopListViewState.ShowAllScoops
                    && ((ScoopListViewState.ShowAllScoops) state).getList().size() < 3 ? (ScoopListViewState.ShowAllScoops) state : null;
        });

        assertFalse(shown.isOnline());
        List<String> titles = new ArrayList<>();
        for (SearchScoop scoop : shown.getList()) {
            titles.add(scoop.getName());
        }
        // Of the three stored scoops, one title matches the upper-case text, so the offline search
        // also ignores case.
        assertEquals(List.of("Pump station 4 inspection"), titles);
    }

    /** A saved default filter on a form field since removed from its form lists the stored scoops (offline). */
    @Test
    public void aDefaultFilterOnARemovedFormFieldListsTheStoredScoops() throws Exception {
        System.clearProperty("http.proxyHost");
        // The filter's only condition sits in its form field JSON, with value "yes" for one form
        // field id; every other criterion is "any" or empty. Loading must still give all three
        // scoops, not fail or show none.
        ScoopFilter filter = new ScoopFilter(null, "91000000-0000-4000-8000-000000000009", Preferences.getCurrentUserId(),
                Preferences.getCompanyId(), null, null, "Checked valves", "any_access_type", "any_priority", "updated_at",
                "any_status", "[]", "[]", "[]", "[{\"form_field_id\":\"93000000-0000-4000-8000-000000000001\",\"value\":\"yes\"}]",
                null, null, null, null, null, null, null, null, null, 0, null, null, null, "[]");
        ScoopApp.dbSession.getScoopFilterDao().insert(filter);
        // Made the default so the ViewModel applies it on its first load.
        Preferences.setDefaultScoopFilterId(filter.getUuid());

        ScoopListViewModel list = JobsFixture.graph(ScoopListViewModel.class);
        ScoopListViewState.ShowAllScoops shown = JobsFixture.await(() -> list.getViewState().getValue()
                instanceof ScoopListViewState.ShowAllScoops ? (ScoopListViewState.ShowAllScoops) list.getViewState().getValue() : null);
        assertEquals(3, shown.getList().size());
    }

    /**
     * A scoop removed from the list takes its notifications with it, and only those: a notification
     * on another scoop whose title names the removed scoop's id stays.
     */
    @Test
    public void aRemovedScoopTakesOnlyItsOwnNotifications() throws Exception {
        System.clearProperty("http.proxyHost");
        // A notification on ROOF_CHECK whose JSON title contains PUMP_STATION's id, so removal by
        // a match anywhere in the text would take it too. After the delete it must be the only
        // notification left.
        ScoopApp.dbSession.getNotificationDao().insert(new Notification(null, "91000000-0000-4000-8000-000000000001", 1, "{}",
                "{\"id\":\"" + ROOF_CHECK + "\",\"title\":\"Follow-up of " + PUMP_STATION + "\"}", "{}", "Bob Fieldman",
                null, null, false, "{}", null, "2025-06-30T09:00:00.000Z", null));
        ScoopListViewModel list = JobsFixture.graph(ScoopListViewModel.class);
        ScoopListViewState.ShowAllScoops all = JobsFixture.await(() -> list.getViewState().getValue()
                instanceof ScoopListViewState.ShowAllScoops ? (ScoopListViewState.ShowAllScoops) list.getViewState().getValue() : null);
        SearchScoop pumpStation = all.getList().stream().filter(scoop -> PUMP_STATION.equals(scoop.getId())).findFirst().get();

        list.deleteScoop(pumpStation);
        // Deletion is asynchronous; the wait ends once the scoop row can no longer be found.
        JobsFixture.await(() -> Scoop.getScoopbyId(PUMP_STATION) == null ? true : null);

        // Drops the session's cached entities so the notifications are read back from the table.
        ScoopApp.dbSession.clear();
        List<String> left = new ArrayList<>();
        for (Notification notification : ScoopApp.dbSession.getNotificationDao().loadAll()) {
            left.add(notification.getUuid());
        }
        assertEquals(List.of("91000000-0000-4000-8000-000000000001"), left);
    }
}
