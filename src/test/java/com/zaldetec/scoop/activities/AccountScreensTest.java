/*
 * Drives the account screens through Robolectric. A reset request is typed and sent to the stub
 * server, and success is the activity finishing with a confirmation toast. A malformed address is
 * stopped on the field before any request is made. The web screen is checked to load its page from
 * the packaged assets. The stub server is started once for the class and held in a static field.
 */
package com.zaldetec.scoop.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.zaldetec.scoop.JobsFixture;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.stubserver.StubServer;

import java.io.InputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens around the account, opened as their callers open them: ResetPWActivity from the
 * login screen asks the server (stubs/server) for a reset mail; WebViewActivity shows AboutFragment's
 * terms page from the app's assets.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Static, because JUnit creates a new test instance for each test method while the server is
     * started only once in startServer.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobsFixture.server();
    }

    /**
     * Builds the reset screen through create, start and resume, types the address and clicks send.
     * It returns the activity so each test can check the outcome. The send may finish later, so
     * callers must pump the main looper themselves.
     */
    private static Activity resetScreenWith(String email) {
        // as LoginActivity's "forgot password" link opens it
        Activity activity = Robolectric.buildActivity(ResetPWActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPWActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.reset_email)).setText(email);
        activity.findViewById(R.id.reset_send).performClick();
        return activity;
    }

    @Test
    public void aResetRequestIsSentAndConfirmed() throws Exception {
        // The surrounding spaces must not make a valid address fail validation or sending.
        Activity activity = resetScreenWith(" alice@northwind.test ");

        // Polls for up to 10 000 ms, sleeping 50 ms and draining the main looper on each round,
        // because the server's reply arrives asynchronously. The loop stops early once the
        // activity is finishing, and a timeout is caught by the assertion below rather than
        // hanging.
        for (long end = System.currentTimeMillis() + 10_000; !activity.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.reset_password_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAddressThatIsNoEmailIsNotSent() {
        Activity activity = resetScreenWith("alice.northwind.test");

        // One drain is enough, because an invalid address never reaches the server. The error is
        // set on the field itself, and no toast may appear.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.error_invalid_email),
                ((EditText) activity.findViewById(R.id.reset_email)).getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTermsPageIsLoadedFromTheAssets() throws Exception {
        // as AboutFragment opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("url", "file:///android_asset/terms_of_service.html");
        intent.putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.tos));
        Activity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.tos), activity.getTitle().toString());
        String url = shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("file:///android_asset/terms_of_service.html", url);
        // Strips the asset scheme prefix to get the name relative to the assets, then reads one
        // byte. read returns -1 on an empty stream, so this proves the page exists and is not
        // empty.
        try (InputStream page = activity.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(page.read() >= 0);
        }
    }
}
