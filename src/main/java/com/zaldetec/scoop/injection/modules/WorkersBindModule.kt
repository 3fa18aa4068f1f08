/*
 * Registers a ChildWorkerFactory for each of four WorkManager worker classes in a Dagger map keyed
 * by the worker class. Each Binds method exposes a worker's nested Factory as ChildWorkerFactory,
 * and IntoMap with WorkerKey files it under that worker's class. WorkersModule includes this
 * module and passes the finished map to DaggerWorkerFactory.
 */
package com.zaldetec.scoop.injection.modules

import com.zaldetec.scoop.infrastructure.authorization.LoadInitialDataWorker
import com.zaldetec.scoop.infrastructure.scoopfields.DownloadScoopGlobalFieldsWorker
import com.zaldetec.scoop.infrastructure.scoops.LoadScoopAutoIndexWorker
import com.zaldetec.scoop.infrastructure.sync.SyncWorker
import com.zaldetec.scoop.injection.ChildWorkerFactory
import com.zaldetec.scoop.injection.WorkerKey

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class WorkersBindModule {

    /**
     * A worker class with no entry like this one has no factory in the map.
     */
    @Binds
    @IntoMap
    @WorkerKey(LoadInitialDataWorker::class)
    abstract fun loadInitialDataWorker(factory: LoadInitialDataWorker.Factory): ChildWorkerFactory

    @Binds
    @IntoMap
    @WorkerKey(DownloadScoopGlobalFieldsWorker::class)
    abstract fun downloadScoopGlobalFieldsWorker(factory: DownloadScoopGlobalFieldsWorker.Factory): ChildWorkerFactory

    @Binds
    @IntoMap
    @WorkerKey(LoadScoopAutoIndexWorker::class)
    abstract fun loadScoopGroupFieldsWorker(factory: LoadScoopAutoIndexWorker.Factory): ChildWorkerFactory

    @Binds
    @IntoMap
    @WorkerKey(SyncWorker::class)
    abstract fun syncWorker(factory: SyncWorker.Factory): ChildWorkerFactory
}
