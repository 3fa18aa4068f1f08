package com.zaldetec.scoop.network.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.network.APIConnection;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.sync.SyncHelper;
import com.zaldetec.scoop.util.Preferences;

import dagger.android.AndroidInjection;

import io.reactivex.Completable;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Receives the server's pushes and the device's new push tokens. A push means something changed
 * on the server for this user: the changes are synced, and a push with a title or text is shown
 * as a notification that opens the notification center of its category ("alert" or "comment").
 */
public class ScoopFcmListenerService extends FirebaseMessagingService {

    private static final int ALERT_NOTIFICATION_ID = 152;
    private static final int COMMENT_NOTIFICATION_ID = 153;

    @Inject
    APIConnection apiConnection;

    @Inject
    SyncHelper syncHelper;

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        syncHelper.startSyncLegacy();

        RemoteMessage.Notification notification = message.getNotification();
        String title = notification != null ? notification.getTitle() : message.getData().get("title");
        String body = notification != null ? notification.getBody() : message.getData().get("body");
        // A push without text only asks for the sync above.
        if (title == null && body == null) {
            return;
        }
        String category = message.getData().get("category");
        Intent intent = new Intent(this, ScoopsActivity.class);
        intent.putExtra(ScoopsActivity.OPEN_NOTIFICATION, category);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int id = "comment".equals(category) ? COMMENT_NOTIFICATION_ID : ALERT_NOTIFICATION_ID;
        PendingIntent contentIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification shown = new NotificationCompat.Builder(this, getString(R.string.notifications_default_channel_id))
                .setSmallIcon(R.drawable.ic_scoop)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();
        NotificationManagerCompat.from(this).notify(id, shown);
    }

    /**
     * The token is kept for the next login's device registration; a signed-in user's device is
     * registered, or its token updated, right away.
     */
    @Override
    public void onNewToken(String token) {
        Preferences.setDeviceToken(token);
        if (TextUtils.isEmpty(Preferences.getAccessToken())) {
            return;
        }
        Completable registration = TextUtils.isEmpty(Preferences.getDeviceId())
                ? apiConnection.sendDeviceToken(null)
                : apiConnection.updateDevicePushToken();
        registration.subscribe(() -> Timber.d("push token sent"), Timber::e);
    }
}
