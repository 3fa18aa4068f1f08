/*
 * Registers the app's two notification channels at startup. The default channel gets high
 * importance and the sync channel gets low importance, and both take their ids and names from
 * string resources, so changing an id string creates a separate channel.
 */
package com.zaldetec.scoop.appinitializers

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

import com.zaldetec.scoop.R

class NotificationChannelInitializer(
        private val notificationManager: NotificationManager
) : AppInitializer {

    override fun init(application: Application) {
        // Notification channels exist only from API 26, so on older versions init returns without
        // doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        val defaultChannelName = application.getString(R.string.notifications_default_channel_name)
        val defaultChannelId = application.getString(R.string.notifications_default_channel_id)
        // Creating a channel whose id already exists does not reset the importance the user chose,
        // so this can run on every launch.
        NotificationChannel(defaultChannelId, defaultChannelName, NotificationManager.IMPORTANCE_HIGH).let {
            notificationManager.createNotificationChannel(it)
        }

        val syncChannelName = application.getString(R.string.notifications_sync_channel_name)
        val syncChannelId = application.getString(R.string.notifications_sync_channel_id)
        // Low importance lets sync progress notifications appear without sound.
        NotificationChannel(syncChannelId, syncChannelName, NotificationManager.IMPORTANCE_LOW).let {
            notificationManager.createNotificationChannel(it)
        }
    }
}
