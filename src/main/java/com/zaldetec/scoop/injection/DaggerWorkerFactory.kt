package com.zaldetec.scoop.injection

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import javax.inject.Inject
import javax.inject.Provider

import timber.log.Timber

class DaggerWorkerFactory @Inject constructor(
    private val workerFactories:
    Map<Class<out ListenableWorker>,
            // This dependency provides a SubWorker Factory. So the Key is the Worker::class java and the value is the Factory to create that worker
            @JvmSuppressWildcards Provider<ChildWorkerFactory>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {

        // Class.forName runs once per entry. If the name cannot be loaded, it throws
        // ClassNotFoundException, unless the map is empty.
        val providerFactoryEntry = workerFactories.entries.firstOrNull {
           // Get the actual type converting the string name into a class
            Class.forName(workerClassName).isAssignableFrom(it.key)
        }
        // An unmatched name is only logged. Returning null lets WorkManager fall back to its
        // default reflective worker creation.
        if (providerFactoryEntry?.value == null) {
            Timber.e(IllegalArgumentException("unknown worker class name: $workerClassName"))
        }

        return providerFactoryEntry?.let{
            it.value?.get()?.create(
                appContext,
                workerParameters
            )
        }
    }
}
