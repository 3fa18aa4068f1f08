package com.zaldetec.scoop.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Sends Timber logs to Crashlytics: info and above as breadcrumbs in the next crash report, and
 * the throwable of a warning or error as a non-fatal event. Verbose and debug logs are dropped.
 */
class CrashReportingTree : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.INFO

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(if (tag == null) message else "$tag: $message")
        if (t != null && priority >= Log.WARN) {
            crashlytics.recordException(t)
        }
    }
}
