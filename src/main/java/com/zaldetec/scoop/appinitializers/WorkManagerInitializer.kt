/*
 * Initializes WorkManager manually with a configuration whose WorkerFactory is injected, so
 * workers can be built with their dependencies.
 */
package com.zaldetec.scoop.appinitializers

import android.app.Application

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkerFactory

class WorkManagerInitializer(private val workerFactory: WorkerFactory) : AppInitializer {

    override fun init(application: Application) {
        val config = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
        // WorkManager.initialize may succeed only once per process and throws
        // IllegalStateException if WorkManager is already initialized.
        WorkManager.initialize(application, config)
    }
}
