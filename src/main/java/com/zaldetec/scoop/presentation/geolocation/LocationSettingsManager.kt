/*
 * Reports whether the device's location mode, read from secure settings, is anything other than
 * off.
 */
package com.zaldetec.scoop.presentation.geolocation

import android.content.Context
import android.provider.Settings

import javax.inject.Inject

class LocationSettingsManager @Inject constructor() {

    fun isLocationEnabled(context: Context): Boolean {
        val locationMode: Int
        try {
            locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (exception: Settings.SettingNotFoundException) {
            exception.printStackTrace()
            return false
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }

}
