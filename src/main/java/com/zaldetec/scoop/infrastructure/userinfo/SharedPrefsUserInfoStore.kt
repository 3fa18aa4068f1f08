/*
 * Keeps the device id in SharedPreferences and reads it back, along with a user id stored under a
 * separate key. Writes use commit(), which blocks until the data is written and reports success.
 */
package com.zaldetec.scoop.infrastructure.userinfo

import android.content.SharedPreferences

import com.zaldetec.scoop.domain.userinfo.DeviceId
import com.zaldetec.scoop.domain.userinfo.DeviceIdNotSet
import com.zaldetec.scoop.domain.userinfo.SavedDeviceId

class SharedPrefsUserInfoStore(private val sharedPrefs: SharedPreferences) {
    companion object {
        const val DEVICE_ID_KEY = "device_id"
    }

    fun saveDeviceId(deviceId: String): Boolean {
        return sharedPrefs.edit().putString(DEVICE_ID_KEY, deviceId)
                .commit()
    }

    /**
     * Both an absent key and a null read give DeviceIdNotSet, so callers only receive
     * SavedDeviceId when an actual string is stored.
     */
    fun loadDeviceId(): DeviceId {
        return if (sharedPrefs.contains(DEVICE_ID_KEY)) {
            val deviceId = sharedPrefs.getString(DEVICE_ID_KEY, null)
            if (deviceId != null)
                SavedDeviceId(deviceId)
            else
                DeviceIdNotSet
        } else {
            DeviceIdNotSet
        }
    }

    fun loadUserId(): String {
        // The non-null default keeps the !! from throwing when the key is absent.
        return sharedPrefs.getString("current_user_id", "")!!
    }

    fun clear() {
        // Removes every key in this preferences file, including the user id, and ignores whether
        // the commit succeeded.
        sharedPrefs.edit().clear().commit()
    }
}
