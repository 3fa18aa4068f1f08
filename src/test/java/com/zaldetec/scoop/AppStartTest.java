/*
 * Runs the app under Robolectric and checks both ways a start can go. With no stored user, the
 * manifest's launch intent resolves to LoginActivity and its sign-in button is enabled. With a
 * user saved whose token is valid for another hour, the login screen starts ScoopsActivity and
 * finishes itself.
 */
package com.zaldetec.scoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.zaldetec.scoop.domain.authorization.AuthenticatedUser;
import com.zaldetec.scoop.domain.authorization.SharedPrefsAuthUserStore;
import com.zaldetec.scoop.presentation.login.LoginActivity;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.LocalDateTime;

/** The start: the manifest's launcher is the login screen, which routes a stored, loaded user to the scoops. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theLauncherIsTheLoginScreenWithSignInEnabled() {
        ScoopApp app = (ScoopApp) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher is resolved through the package manager from the manifest, so this fails if
        // another activity takes the launcher intent filter.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertTrue(login.findViewById(R.id.signInButton).isEnabled());
    }

    @Test
    public void aStoredLoadedUserGoesStraightToTheScoops() {
        ScoopApp app = (ScoopApp) RuntimeEnvironment.getApplication();
        // Uses the same preferences file name the app reads; the expiry one hour ahead keeps the
        // token from counting as expired during the test.
        new SharedPrefsAuthUserStore(app.getSharedPreferences("com.zaldetec.scoop", Context.MODE_PRIVATE))
                .saveUser(new AuthenticatedUser("token", "refresh", LocalDateTime.now().plusHours(1),
                        "alice@northwind.test", true));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs main-looper tasks queued during setup, so a redirect posted rather than done
        // directly in onCreate is recorded before the check.
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScoopsActivity.class.getName(), next.getComponent().getClassName());
        // Starting the scoops is not enough: the login screen must also have called finish.
        assertTrue(login.isFinishing());
    }
}
