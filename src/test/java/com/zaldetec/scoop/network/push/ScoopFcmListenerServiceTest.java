/*
 * Creates ScoopFcmListenerService through Robolectric's service controller, so onCreate runs as it
 * would under the system, and then calls its Firebase callbacks directly. One test hands it a new
 * token while no access token is stored and checks the device-token preference. The other hands it
 * a data message and checks the single notification posted, its texts, and the activity its tap
 * opens.
 */
package com.zaldetec.scoop.network.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push service as Firebase runs it: created (and injected) by the system, then handed a new
 * token or a push.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoopFcmListenerServiceTest {

    @Test
    public void aNewTokenIsKeptForTheNextLogin() {
        // With no access token stored there is no logged-in session, and the new token is expected
        // to stay in preferences.
        Preferences.setAccessToken(null);
        ScoopFcmListenerService service = Robolectric.buildService(ScoopFcmListenerService.class).create().get();

        service.onNewToken("push-token-1");

        assertEquals("push-token-1", Preferences.getDeviceToken());
    }

    @Test
    public void aCommentPushIsShownAndOpensTheCommentNotifications() throws Exception {
        ScoopFcmListenerService service = Robolectric.buildService(ScoopFcmListenerService.class).create().get();

        // The message carries only data keys and no notification payload, so the notification
        // checked below is one the service posts itself.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "New comment").addData("body", "Ana: valve leaks").addData("category", "comment")
                .build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted for the one push.
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New comment", shadowOf(shown).getContentTitle().toString());
        assertEquals("Ana: valve leaks", shadowOf(shown).getContentText().toString());
        // The saved intent of the content PendingIntent shows which activity a tap starts and with
        // which extras.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ScoopsActivity.class.getName(), opens.getComponent().getClassName());
        // The push's category value is passed on under ScoopsActivity.OPEN_NOTIFICATION.
        assertEquals("comment", opens.getStringExtra(ScoopsActivity.OPEN_NOTIFICATION));
    }
}
