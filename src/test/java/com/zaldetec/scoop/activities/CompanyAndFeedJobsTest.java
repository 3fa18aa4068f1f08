/*
 * Checks the drawer flows of the scoops screen against the stub server after a login that loads
 * seed data. One test switches company and checks the scoops list that follows; the others check
 * the feed of comments and tasks under the tab, filter and sort controls. Screens started by
 * another screen are built from the captured intents, and a result is handed back with
 * receiveResult. Saved filters are inserted into the database directly and made the default
 * through the preferences.
 */
package com.zaldetec.scoop.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldetec.scoop.JobsFixture;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.models.Comment;
import com.zaldetec.scoop.models.ScoopFilter;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.util.Preferences;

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

/** Alice switches to her other company from the drawer; the drawer's feed lists the company's comments and tasks. */
@RunWith(RobolectricTestRunner.class)
public class CompanyAndFeedJobsTest {

    /**
     * Seed id of the company that is switched to.
     */
    private static final String HARBOR = "10000000-0000-4000-8000-000000000002";

    @BeforeClass
    public static void startServer() throws Exception {
        JobsFixture.server();
    }

    @Before
    public void logIn() throws Exception {
        JobsFixture.logInWithData(JobsFixture.ALICE, JobsFixture.ALICE_PASSWORD);
    }

    @Test
    public void switchingCompanyResetsTheDefaultFiltersAndListsTheOtherCompanysScoops() throws Exception {
        // A default filter is set first so that the switch can be seen to clear it.
        Preferences.setDefaultScoopFilterId("91000000-0000-4000-8000-000000000001");
        ScoopsActivity northwind = Robolectric.buildActivity(ScoopsActivity.class).setup().get();
        northwind.findViewById(R.id.company_info_drawer).performClick();
        ChangeCompanyActivity change = Robolectric.buildActivity(ChangeCompanyActivity.class,
                shadowOf(northwind).getNextStartedActivity()).setup().get();
        ListView companies = change.findViewById(R.id.company_list);
        // by name: Harbor Civil Works, then Northwind Field Services (checked)
        shadowOf(companies).performItemClick(0);

        assertEquals(HARBOR, Preferences.getCompanyId());
        // The old company's default filter must not carry over to the new company.
        assertTrue(TextUtils.isEmpty(Preferences.getDefaultScoopFilterId()));
        Intent back = shadowOf(change).getNextStartedActivity();
        ScoopsActivity harbor = Robolectric.buildActivity(ScoopsActivity.class, back).setup().get();
        assertEquals("Harbor Civil Works", ((TextView) harbor.findViewById(R.id.company_name)).getText().toString());
        RecyclerView rows = harbor.findViewById(R.id.scoopsList);
        // Measures and lays out the recycler at 1080 by 4000 px on every poll, because rows are
        // only attached as children by a layout pass. The lambda returns the row once exactly one
        // is attached, and null before that.
        View row = JobsFixture.await(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
            return rows.getChildCount() == 1 ? rows.getChildAt(0) : null;
        });
        assertEquals("Pier 7 survey", ((TextView) row.findViewById(R.id.scoopTitle)).getText().toString());
    }

    @Test
    public void theFeedListsTheCompanysTasksThenAllActivitiesInTheChosenFilterAndSort() throws Exception {
        ActivityController<ScoopsActivity> screen = Robolectric.buildActivity(ScoopsActivity.class).setup();
        ScoopsActivity scoops = screen.get();
        scoops.findViewById(R.id.tasks).performClick();
        ShadowLooper.idleMainLooper();
        ListView feed = scoops.findViewById(R.id.comment_list);
        // The tasks tab shows only the one seed task.
        assertEquals(List.of("Replace the valve gasket."), messages(feed));
        scoops.findViewById(R.id.all_button).performClick();
        // Newest created first is the expected order for the all view's default and again after
        // sort option 0.
        List<String> newestCreated = List.of("Corrosion is here.", "Replace the valve gasket.",
                "Will do, bringing the spare gasket.", "Check the north valve before Friday.");
        assertEquals(newestCreated, messages(feed));

        // Filter, Choose a filter: the feed's own Dynamic filter, sorted by the last update (the
        // seed's first comment was edited last)
        scoops.findViewById(R.id.filter_button).performClick();
        // Filter menu item 1 starts the filter screen for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent choose = shadowOf(scoops).getNextStartedActivityForResult().intent;
        // Stops the scoops screen as if it were covered by the filter screen, so the restart below
        // applies the result.
        screen.pause().stop();
        ScoopFilterActivity filters = Robolectric.buildActivity(ScoopFilterActivity.class, choose).setup().get();
        shadowOf((ListView) filters.findViewById(R.id.scoop_filter_list)).performItemClick(0);
        // Hands the filter screen's result intent back to the scoops screen as the platform would.
        shadowOf(scoops).receiveResult(choose, Activity.RESULT_OK, shadowOf(filters).getResultIntent());
        screen.restart().start().resume();
        assertEquals("Dynamic", ((TextView) scoops.findViewById(R.id.filter_type)).getText().toString());
        assertEquals(List.of("Check the north valve before Friday.", "Corrosion is here.", "Replace the valve gasket.",
                "Will do, bringing the spare gasket."), messages(feed));

        scoops.findViewById(R.id.sort_button).performClick();
        // Sort option 0 restores the newest-created order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(newestCreated, messages(feed));
    }

    @Test
    public void aCustomDueDateRangeInTheFeedListsTheTasksDueOnItsLastDay() throws Exception {
        // a saved activity filter with a custom due-date range, the tasks tab's default; the
        // seed's task "Replace the valve gasket." is due 2025-07-02T17:00:00.000Z
        ScoopFilter range = new ScoopFilter(null, "92000000-0000-4000-8000-000000000001", Preferences.getCurrentUserId(),
                Preferences.getCompanyId(), null, null, "Due 1-2 July", "any_access_type", "any_priority", "due_date",
                "any_status", "[]", "[]", "[]", "[]", null, null, null, null, null, "2025-07-01", "2025-07-02", 0, null, 1,
                null, null, 2, "[]");
        ScoopApp.dbSession.getScoopFilterDao().insert(range);
        Preferences.setDefaultTaskFilterId(range.getUuid());
        ActivityController<ScoopsActivity> screen = Robolectric.buildActivity(ScoopsActivity.class).setup();
        screen.get().findViewById(R.id.tasks).performClick();
        ShadowLooper.idleMainLooper();
        ListView feed = screen.get().findViewById(R.id.comment_list);
        assertEquals(List.of("Replace the valve gasket."), messages(feed));

        // the task is due the day after 30 Jun - 1 Jul
        range.setDueDateFrom("2025-06-30");
        range.setDueDateTo("2025-07-01");
        ScoopApp.dbSession.getScoopFilterDao().update(range);
        // Pausing and resuming reruns the query with the updated filter. The range now ends the
        // day before the task is due, so the feed is empty.
        screen.pause().resume();
        assertEquals(List.of(), messages(feed));
    }

    @Test
    public void theTasksTabListsOnlyTasksUnderASavedFilterOfEveryActivityType() throws Exception {
        // a saved activity filter of any activity type, the tasks tab's default
        ScoopFilter everything = new ScoopFilter(null, "92000000-0000-4000-8000-000000000002", Preferences.getCurrentUserId(),
                Preferences.getCompanyId(), null, null, "Everything", "any_access_type", "any_priority", "created_at",
                "any_status", "[]", "[]", "[]", "[]", null, null, null, null, null, null, null, null, null, 1,
                null, null, 0, "[]");
        ScoopApp.dbSession.getScoopFilterDao().insert(everything);
        Preferences.setDefaultTaskFilterId(everything.getUuid());
        ScoopsActivity scoops = Robolectric.buildActivity(ScoopsActivity.class).setup().get();
        scoops.findViewById(R.id.tasks).performClick();
        ShadowLooper.idleMainLooper();
        ListView feed = scoops.findViewById(R.id.comment_list);
        assertEquals(List.of("Replace the valve gasket."), messages(feed));

        // Switching to all and back to tasks must apply the tasks-only rule again.
        scoops.findViewById(R.id.all_button).performClick();
        scoops.findViewById(R.id.tasks_button).performClick();
        assertEquals(List.of("Replace the valve gasket."), messages(feed));
    }

    /**
     * Reads the comment objects from the adapter rather than their views, so the check does not
     * depend on the row layout.
     */
    private static List<String> messages(ListView list) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((Comment) list.getItemAtPosition(i)).getMessage());
        }
        return shown;
    }
}
