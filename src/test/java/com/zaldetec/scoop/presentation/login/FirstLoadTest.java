package com.zaldetec.scoop.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldetec.scoop.R;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.stubserver.StubServer;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The first job: a seeded user logs in on the launcher, the first data load runs through the
 * app's own WorkManager to the end, and ScoopsActivity lists the scoops of her company.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLoadTest {

    private static final String COMPANY = "10000000-0000-4000-8000-000000000001";

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("scoop.server", server.start());
        // the app's internet check (a GET of Google's generate_204) goes to the server, which answers it
        System.setProperty("http.proxyHost", URI.create(System.getProperty("scoop.server")).getHost());
        System.setProperty("http.proxyPort", String.valueOf(URI.create(System.getProperty("scoop.server")).getPort()));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void aSeededUserLogsInAndSeesHerCompanysScoops() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("alice@northwind.test");
        ((EditText) login.findViewById(R.id.password)).setText("alice-pass-1");
        login.findViewById(R.id.signInButton).performClick();

        // the load's WorkInfo ends CANCELLED (setLoginProcessComplete cancels it): the sign of the
        // end is the next screen
        Intent next = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ScoopsActivity.class.getName(), next.getComponent().getClassName());

        ScoopsActivity scoops = Robolectric.buildActivity(ScoopsActivity.class, next).setup().get();
        RecyclerView list = scoops.findViewById(R.id.scoopsList);
        List<String> titles = await(() -> {
            // lays the list out as a screen would, so its rows are bound
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                shown.add(((TextView) list.getChildAt(i).findViewById(R.id.scoopTitle)).getText().toString());
            }
            return shown.isEmpty() ? null : shown;
        });

        Collections.sort(titles);
        assertEquals(scoopsInWork(COMPANY), titles);
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStaysOnTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.password);
        ((EditText) login.findViewById(R.id.email)).setText("alice@northwind.test");
        password.setText("not-her-password");
        login.findViewById(R.id.signInButton).performClick();

        await(password::getError);
        assertEquals(login.getString(R.string.invalid_email_password_combo), password.getError().toString());
        assertTrue(login.findViewById(R.id.signInButton).isEnabled());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The seeded scoops of the company still in work (not in an archive stage, not deactivated):
     * what the first load stores, and what the server's search lists for her online, as here.
     */
    private static List<String> scoopsInWork(String companyId) throws Exception {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(StubServer.SEED)),
                StandardCharsets.UTF_8));
        List<String> archiveStages = new ArrayList<>();
        JSONArray stages = seed.getJSONArray("workflow_stages");
        for (int i = 0; i < stages.length(); i++) {
            if (stages.getJSONObject(i).getBoolean("is_archive_stage")) archiveStages.add(stages.getJSONObject(i).getString("id"));
        }
        List<String> titles = new ArrayList<>();
        JSONArray scoops = seed.getJSONArray("scoops");
        for (int i = 0; i < scoops.length(); i++) {
            JSONObject scoop = scoops.getJSONObject(i);
            if (companyId.equals(scoop.getString("company_id")) && !archiveStages.contains(scoop.getString("stage_id"))
                    && scoop.isNull("deactivated_at")) {
                titles.add(scoop.getString("title"));
            }
        }
        Collections.sort(titles);
        return titles;
    }

    /** Runs the main looper until the value is there: the work runs on WorkManager's own threads. */
    private static <T> T await(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        T result;
        while ((result = value.call()) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertNotNull("nothing after 60 s", result);
        return result;
    }
}
