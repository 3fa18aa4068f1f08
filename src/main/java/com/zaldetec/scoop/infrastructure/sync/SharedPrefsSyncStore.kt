/*
 * Persists the chosen SyncMode in SharedPreferences under its enum name.
 */
package com.zaldetec.scoop.infrastructure.sync

import android.content.SharedPreferences
import com.zaldetec.scoop.domain.sync.SyncMode

private const val KEY_SYNC_MODE = "syncMode"

class SharedPrefsSyncStore(private val sharedPrefs: SharedPreferences) {

    fun saveSyncMode(syncMode: SyncMode) {
        // commit writes synchronously, so the mode is stored before the call returns.
        sharedPrefs.edit().apply {
            putString(KEY_SYNC_MODE, syncMode.name)
        }.commit()
    }

    fun readSyncMode(): SyncMode {
        val syncMode = sharedPrefs.getString(KEY_SYNC_MODE, SyncMode.BACKGROUND_ALLOWED.name)
            ?: SyncMode.BACKGROUND_ALLOWED.name
        // A missing key gives BACKGROUND_ALLOWED; a stored name that matches no constant makes
        // valueOf throw IllegalArgumentException.
        return SyncMode.valueOf(syncMode)
    }
}
