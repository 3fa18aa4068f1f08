/*
 * Registers a RefreshDataBroadcastReceiver for the sync.completed and data.changed actions on the
 * application context, so the receiver is not tied to any single screen's lifecycle.
 */
package com.zaldetec.scoop.appinitializers

import android.app.Application
import android.content.IntentFilter

import com.zaldetec.scoop.presentation.synchronization.RefreshDataBroadcastReceiver

class RegisterDataRefreshReceiverInitializer : AppInitializer {

    override fun init(application: Application) {
        val broadcastReceiver = RefreshDataBroadcastReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("sync.completed")
        intentFilter.addAction("data.changed")
        application.registerReceiver(broadcastReceiver, intentFilter)
    }
}
