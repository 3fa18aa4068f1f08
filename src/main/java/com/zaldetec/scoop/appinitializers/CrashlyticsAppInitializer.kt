/*
 * Turns on Crashlytics collection and tags reports with the current user's email as the user id
 * and the company id as a custom key, both read from Preferences when init runs.
 */
package com.zaldetec.scoop.appinitializers

import android.app.Application

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldetec.scoop.util.Preferences

class CrashlyticsAppInitializer : AppInitializer {

    override fun init(application: Application) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().setUserId(Preferences.getCurrentUserEmail())
        FirebaseCrashlytics.getInstance().setCustomKey("CompanyId", Preferences.getCompanyId())
    }
}
