/*
 * Provides the WorkerFactory as a DaggerWorkerFactory holding the map, keyed by worker class, of
 * ChildWorkerFactory providers filled by the included WorkersBindModule; Provider values let each
 * factory be obtained only when needed.
 */
package com.zaldetec.scoop.injection.modules

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory

import com.zaldetec.scoop.injection.ChildWorkerFactory
import com.zaldetec.scoop.injection.DaggerWorkerFactory

import dagger.Module
import dagger.Provides

import javax.inject.Provider

@Module(includes = [WorkersBindModule::class])
object WorkersModule {
    @Provides
    fun provideWorkerManager(providers: MutableMap<Class<out ListenableWorker>,
            Provider<ChildWorkerFactory>>): WorkerFactory {
        return DaggerWorkerFactory(providers)
    }
}
