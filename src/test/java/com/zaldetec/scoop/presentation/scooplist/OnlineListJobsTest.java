/*
 * Drives the scoop list against the server reached through the "scoop.server" system property. It
 * covers a search filled page by page, opening a scoop known only to the server (by a tap or by a
 * swipe from details), and logging in again after the server drops every session. Tests read the
 * list through the ScoopListViewModel held by the activity's ViewModelProvider and poll it with
 * JobsFixture.await and shown. shown yields a ShowAllScoops state only once it has the expected
 * number of entries. openArchived moves the list to a saved filter, lays the rows out by hand and
 * taps one. post writes to the server over HTTP as a separate client would.
 */
package com.zaldetec.scoop.presentation.scooplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldetec.scoop.JobsFixture;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.activities.ScoopDetailsActivity;
import com.zaldetec.scoop.domain.scoops.models.SearchScoop;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.models.ScoopDao;
import com.zaldetec.scoop.presentation.scooplist.ScoopListViewModel.ScoopListViewState;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The scoop list online (its internet check answered by the server stand-in): it searches the
 * server a page at a time, a scoop stored only on the server is downloaded and opened (from its
 * row or by a swipe from its neighbour's details), and a session the server refuses is renewed in
 * the quick login dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineListJobsTest {

    /**
     * Fixed ids the tests expect the server to know. SITE_INSPECTION is the app the created scoops
     * belong to, and ARCHIVED_FILTER is the saved filter openArchived selects. DEPOT_FENCE and
     * FENCE_PHOTO are the scoop and media file whose downloaded photo folder is checked.
     */
    private static final String SITE_INSPECTION = "70000000-0000-4000-8000-000000000001";
    private static final String ARCHIVED_FILTER = "91000000-0000-4000-8000-000000000003";
    private static final String DEPOT_FENCE = "80000000-0000-4000-8000-000000000004";
    private static final String FENCE_PHOTO = "85000000-0000-4000-8000-000000000002";

    @BeforeClass
    public static void startServer() throws Exception {
        JobsFixture.server();
    }

    @Before
    public void logIn() throws Exception {
        JobsFixture.logInWithData(JobsFixture.ALICE, JobsFixture.ALICE_PASSWORD);
    }

    @Test
    public void aSearchTextListsTheServersMatchingScoopsAndTheNextPageOnScroll() throws Exception {
        // 21 inspections made on the server by another client: with the seeded one, 22 match
        String token = new JSONObject(post("/oauth/token", null, new JSONObject().put("grant_type", "password")
                .put("email", JobsFixture.ALICE).put("password", JobsFixture.ALICE_PASSWORD))).getString("access_token");
        // The token comes from a password grant made outside the app's own session, so these
        // scoops arrive as another client's. With 22 matches and pages of 20, as the awaits below
        // expect, the first page shows 20 and reports more to load, and the next adds the last 2.
        for (int i = 1; i <= 21; i++) {
            post("/api/scoops", token, new JSONObject().put("scoop", new JSONObject().put("app_id", SITE_INSPECTION)
                    .put("title", "Hydrant " + i + " inspection")));
        }
        ScoopsActivity screen = Robolectric.buildActivity(ScoopsActivity.class).setup().get();
        ScoopListViewModel list = new ViewModelProvider(screen).get(ScoopListViewModel.class);
        MenuItem search = shadowOf(screen).getOptionsMenu().findItem(R.id.action_search);
        // The SearchView exists only once the action view is expanded. The query is upper case
        // while titles end in " inspection", so the match must ignore case; true submits the text
        // as a press of search would.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("INSPECTION", true);
        ScoopListViewState.ShowAllScoops first = JobsFixture.await(shown(list, 20));
        assertTrue(first.isOnline());
        // getAllItemsCount is the server's total of matches (22), not the 20 rows shown.
        assertEquals(Integer.valueOf(22), first.getAllItemsCount());
        assertTrue(first.getHasMoreToLoad());

        // the user scrolls to the end of the first page
        ((RecyclerView) screen.findViewById(R.id.scoopsList)).scrollToPosition(19);
        // Scrolling to position 19, the first page's last row, is what asks for the next page; the
        // await requires the list to grow from 20 to exactly 22.
        ScoopListViewState.ShowAllScoops both = JobsFixture.await(shown(list, 22));
        assertFalse(both.getHasMoreToLoad());
        // Every entry across both pages must still match, so the second page was fetched with the
        // same search text.
        for (SearchScoop scoop : both.getList()) {
            assertTrue(scoop.getName(), scoop.getName().endsWith(" inspection"));
        }
    }

    @Test
    public void aScoopStoredOnlyOnTheServerIsDownloadedWithItsFilesAndOpens() throws Exception {
        // Waits for exactly two rows under the saved filter before tapping the titled one.
        ScoopDetailsActivity details = openArchived(2, "Depot fence inspection");

        assertEquals("Depot fence inspection",
                ((TextView) details.findViewById(R.id.scoop_details_title)).getText().toString());
        // The downloaded media lands under the app's external files dir at scoops/<scoop
        // id>/media_files/<media file id>. A listing with the single entry image.png shows the
        // file came down with the scoop.
        File photo = new File(JobsFixture.app().getExternalFilesDir(null), "scoops/" + DEPOT_FENCE + "/media_files/" + FENCE_PHOTO);
        assertEquals(List.of("image.png"), Arrays.asList(photo.list()));
    }

    @Test
    public void aSessionTheServerRefusesShowsTheMessageAndTheRightPasswordClosesTheLoginDialog() throws Exception {
        ScoopsActivity screen = Robolectric.buildActivity(ScoopsActivity.class).setup().get();
        ScoopListViewModel list = new ViewModelProvider(screen).get(ScoopListViewModel.class);
        // Waits until the three stored scoops are shown, then takes their count for the comparison
        // after the new login.
        JobsFixture.await(shown(list, 3));
        long stored = ScoopApp.dbSession.getScoopDao().count();
        // the server forgets every session: the list's search gets 401 and its refresh is refused
        JobsFixture.server().reset();

        // Only this search sends a request; the reset by itself changes nothing on the device.
        list.searchFor("pump");
        // The login dialog is a child fragment tagged "login_dialog" of one of the activity's
        // fragments, so each added fragment's child manager is searched. Returning null keeps
        // await polling.
        DialogFragment dialog = JobsFixture.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f.isAdded() && f.getChildFragmentManager().findFragmentByTag("login_dialog") != null) {
                    return (DialogFragment) f.getChildFragmentManager().findFragmentByTag("login_dialog");
                }
            }
            return null;
        });
        // While the dialog is open, the list's error view shows the auth error text.
        assertEquals(screen.getString(R.string.auth_error), ((TextView) screen.findViewById(R.id.errorView)).getText().toString());
        View form = dialog.getView();
        ((EditText) form.findViewById(R.id.email)).setText(JobsFixture.ALICE);
        ((EditText) form.findViewById(R.id.password)).setText(JobsFixture.ALICE_PASSWORD);
        // Credentials are typed into the dialog's own form views, then submitted with its sign-in
        // button.
        form.findViewById(R.id.signInButton).performClick();

        // The dialog counts as closed once it is no longer added; true is returned then because
        // await stops only on non-null.
        JobsFixture.await(() -> dialog.isAdded() ? null : true);
        // her stored scoops are kept
        ScoopApp.dbSession.clear();
        // The count equals the one taken before the refusal, so logging in again kept the stored
        // scoops rather than wiping them.
        assertEquals(stored, ScoopApp.dbSession.getScoopDao().count());
    }

    @Test
    public void aSwipeToANeighbourStoredOnlyOnTheServerDownloadsAndShowsIt() throws Exception {
        ScoopDetailsActivity details = openArchived(2, "Depot fence inspection");
        // The query is built before the swipe and reused: 0 rows now and 1 afterwards shows the
        // swipe stored the neighbour.
        QueryBuilder<Scoop> gate = ScoopApp.dbSession.getScoopDao().queryBuilder()
                .where(ScoopDao.Properties.Title.eq("Loading bay gate check"));
        assertEquals(0, gate.count());

        // the user flings the details from left to right, to the scoop above in the list
        long now = SystemClock.uptimeMillis();
        // Down at x 100, move at 500 and up at 900 on one y, within 40 ms, make a fast
        // left-to-right fling. Times come from uptimeMillis, the clock MotionEvent timestamps use.
        details.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 800, 0));
        details.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 500, 800, 0));
        details.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 900, 800, 0));

        // the shown scoop's view is gone until the next one is added
        JobsFixture.await(() -> details.findViewById(R.id.scoop_details_title) != null && "Loading bay gate check".equals(
                ((TextView) details.findViewById(R.id.scoop_details_title)).getText().toString()) ? true : null);
        // The neighbour now has a stored row, so showing it went through a download into the
        // database.
        assertEquals(1, gate.count());
    }

    /**
     * The details opened by a tap on the row with this title, once the list under alice's saved
     * filter "Archived" shows that many rows.
     */
    private static ScoopDetailsActivity openArchived(int count, String title) throws Exception {
        // A fresh list screen; the saved filter is then selected on its ViewModel directly,
        // without the picker UI.
        ScoopsActivity screen = Robolectric.buildActivity(ScoopsActivity.class).setup().get();
        // the seeded saved filter "Archived", as the filter picker hands it to the list
        new ViewModelProvider(screen).get(ScoopListViewModel.class).filterSelected(ARCHIVED_FILTER, "", null);
        RecyclerView rows = screen.findViewById(R.id.scoopsList);
        // Each poll measures and lays the RecyclerView out at a fixed 1080 by 4000 px so rows get
        // bound to child views. Titles are compared only when exactly count rows are attached, so
        // a half-loaded list returns null and is polled again.
        View row = JobsFixture.await(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
            for (int i = 0; rows.getChildCount() == count && i < count; i++) {
                if (title.equals(((TextView) rows.getChildAt(i).findViewById(R.id.scoopTitle)).getText().toString())) {
                    return rows.getChildAt(i);
                }
            }
            return null;
        });

        // The tap only records the intent for details. It is taken from the shadow and the details
        // activity is built from it by hand.
        row.performClick();
        Intent open = JobsFixture.await(() -> shadowOf(screen).getNextStartedActivity());
        ScoopDetailsActivity details = Robolectric.buildActivity(ScoopDetailsActivity.class, open).setup().get();
        // Runs the main looper's pending tasks so the details content is in place before
        // returning.
        ShadowLooper.idleMainLooper();
        return details;
    }

    /** The list once it shows that many scoops. */
    private static Callable<ScoopListViewState.ShowAllScoops> shown(ScoopListViewModel list, int count) {
        // Yields the current state only if it is a ShowAllScoops with exactly count entries,
        // otherwise null so await keeps waiting.
        return () -> list.getViewState().getValue() instanceof ScoopListViewState.ShowAllScoops
                && ((ScoopListViewState.ShowAllScoops) list.getViewState().getValue()).getList().size() == count
                ? (ScoopListViewState.ShowAllScoops) list.getViewState().getValue() : null;
    }

    /** A request as another client makes it. */
    private static String post(String path, String token, JSONObject body) throws Exception {
        // Posts the JSON body to the given path. The bearer header is added only when a token is
        // given, so the token request goes without one. It fails the test on any unsuccessful
        // status, naming path and code, and returns the body text.
        Request.Builder request = new Request.Builder().url(System.getProperty("scoop.server") + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            assertTrue(path + ": " + response.code(), response.isSuccessful());
            return response.body().string();
        }
    }
}
