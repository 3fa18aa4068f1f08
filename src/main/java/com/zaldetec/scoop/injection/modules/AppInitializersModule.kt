/*
 * Puts each start-up initializer into one Dagger multibound Set<AppInitializer> and passes that
 * set to an AppInitializerContainer. Each @Provides @IntoSet method adds one element. Dagger
 * resolves its arguments, such as NotificationManager, WorkerFactory, NetworkFlipperPlugin and the
 * sync use case and repository, from other modules when it builds the graph. The code here sets no
 * run order for the initializers, so any ordering has to come from the container.
 */
package com.zaldetec.scoop.injection.modules

import android.app.NotificationManager

import androidx.work.WorkerFactory

import com.facebook.flipper.plugins.network.NetworkFlipperPlugin
import com.zaldetec.scoop.appinitializers.AppInitializer
import com.zaldetec.scoop.appinitializers.AppInitializerContainer
import com.zaldetec.scoop.appinitializers.CrashlyticsAppInitializer
import com.zaldetec.scoop.appinitializers.DebugFlipperInitializer
import com.zaldetec.scoop.appinitializers.NotificationChannelInitializer
import com.zaldetec.scoop.appinitializers.PeriodicSyncInitializer
import com.zaldetec.scoop.appinitializers.RegisterDataRefreshReceiverInitializer
import com.zaldetec.scoop.appinitializers.RxJava2GlobalErrorHandlerInitializer
import com.zaldetec.scoop.appinitializers.TimberInitializer
import com.zaldetec.scoop.appinitializers.WorkManagerInitializer
import com.zaldetec.scoop.domain.sync.SyncDataUseCase
import com.zaldetec.scoop.domain.sync.SyncRepository

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class AppInitializersModule {
    @Provides
    @IntoSet
    fun timberInitializer(): AppInitializer = TimberInitializer()

    @Provides
    @IntoSet
    fun notificationChannelInitializer(notificationManager: NotificationManager): AppInitializer =
        NotificationChannelInitializer(notificationManager)

    @Provides
    @IntoSet
    fun synchronizationCompleteReceiverInitializer(): AppInitializer =
        RegisterDataRefreshReceiverInitializer()

    @Provides
    @IntoSet
    fun crashlyticsInitializer(): AppInitializer = CrashlyticsAppInitializer()

    @Provides
    @IntoSet
    fun workManagerInitializer(workerFactory: WorkerFactory): AppInitializer =
        WorkManagerInitializer(workerFactory)

    @Provides
    @IntoSet
    fun provideFlipperInitializer(networkFlipperPlugin: NetworkFlipperPlugin): AppInitializer =
        DebugFlipperInitializer(networkFlipperPlugin)

    @Provides
    @IntoSet
    fun provideRxErrorHandlerInitializer(): AppInitializer =
        RxJava2GlobalErrorHandlerInitializer()

    /**
     * Any component that includes this module must also be able to provide SyncDataUseCase and
     * SyncRepository, or the graph will not compile.
     */
    @Provides
    @IntoSet
    fun providePeriodicSyncInitializer(
        syncDataUseCase: SyncDataUseCase,
        syncRepository: SyncRepository
    ): AppInitializer = PeriodicSyncInitializer(syncDataUseCase, syncRepository)

    @Provides
    fun appInitializersContainer(initializers: Set<@JvmSuppressWildcards AppInitializer>) =
        AppInitializerContainer(initializers)
}
