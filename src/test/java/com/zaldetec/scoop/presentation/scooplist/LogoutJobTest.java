/*
 * Signs out through the drawer's confirmation dialog, then checks both sides of the logout. On the
 * server, the device row is gone and the old bearer token gets 401. On the device, the access
 * token, stored scoops and stored comments are cleared. The server starts once per class, and each
 * test begins with a fresh login with data. JobsFixture.await polls a callable until it returns
 * non-null.
 */
package com.zaldetec.scoop.presentation.scooplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.zaldetec.scoop.JobsFixture;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.presentation.login.LoginActivity;
import com.zaldetec.scoop.util.Preferences;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Signing out from the drawer revokes the device and the token and clears the user and the data. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    /**
     * One client for the token probe in code; the bearer header built there is the only credential
     * it sends.
     */
    private final OkHttpClient http = new OkHttpClient();

    @BeforeClass
    public static void startServer() throws Exception {
        JobsFixture.server();
    }

    @Before
    public void logIn() throws Exception {
        JobsFixture.logInWithData(JobsFixture.ALICE, JobsFixture.ALICE_PASSWORD);
    }

    @Test
    public void signingOutRevokesOnTheServerAndClearsTheDevice() throws Exception {
        // the device the login registered (POST api/devices)
        String token = Preferences.getAccessToken();
        // Both values are read before the click, because signing out empties them from Preferences
        // and the server checks below need the old ones.
        String deviceId = Preferences.getDeviceId();

        ScoopsActivity scoops = Robolectric.buildActivity(ScoopsActivity.class).setup().get();
        scoops.findViewById(R.id.sign_out).performClick();
        // The sign-out button only opens a confirmation; logout starts when the newest dialog's
        // positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Logout runs asynchronously, so the test waits for LoginActivity to be started before
        // checking what was cleared.
        Intent next = JobsFixture.await(() -> shadowOf(scoops).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(JobsFixture.server().row("devices", deviceId));
        // A 401 proves the server revoked the token itself, not only that the device dropped it.
        assertEquals(401, code(token));
        assertTrue(TextUtils.isEmpty(Preferences.getAccessToken()));
        assertEquals(0, ScoopApp.dbSession.getScoopDao().count());
        assertEquals(0, ScoopApp.dbSession.getCommentDao().count());
    }

    /**
     * Returns the HTTP status of GET api/users/current sent with this bearer token;
     * try-with-resources closes the response.
     */
    private int code(String token) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("scoop.server") + "/api/users/current")
                .header("Authorization", "Bearer " + token).build();
        try (Response response = http.newCall(request).execute()) {
            return response.code();
        }
    }
}
