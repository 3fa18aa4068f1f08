/*
 * Plants a CrashReportingTree, so every later Timber call in the process is routed through it.
 */
package com.zaldetec.scoop.appinitializers

import android.app.Application

import com.zaldetec.scoop.util.CrashReportingTree

import timber.log.Timber

class TimberInitializer : AppInitializer {

    override fun init(application: Application) {
        Timber.plant(CrashReportingTree())
    }
}
