/*
 * Receiver that, on any broadcast, runs the refresh-data use case synchronously, first marking the
 * sync as successful through the repository when the action is ACTION_SYNC_COMPLETE.
 */
package com.zaldetec.scoop.presentation.synchronization

import android.content.Context
import android.content.Intent
import com.zaldetec.scoop.domain.sync.SyncRepository
import com.zaldetec.scoop.domain.synchronization.RefreshDataUseCase
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject
import timber.log.Timber

class RefreshDataBroadcastReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var refreshData: RefreshDataUseCase

    @Inject
    lateinit var syncRepository: SyncRepository

    override fun onReceive(context: Context?, intent: Intent?) {
        // The Dagger base class injects the fields here, so this must run before either injected
        // field is used.
        super.onReceive(context, intent)
        if (intent?.action == ACTION_SYNC_COMPLETE) {
            syncRepository.syncSuccess().blockingGet()
        }

        // A non-null result from the blocking call is logged as an error.
        refreshData().blockingGet()?.let{
            Timber.e(it)
        }
    }
}

const val ACTION_DATA_CHANGED = "data.changed"
const val ACTION_SYNC_COMPLETE = "sync.completed"
