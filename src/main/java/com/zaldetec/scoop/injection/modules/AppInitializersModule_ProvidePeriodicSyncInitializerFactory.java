/*
 * Supplies the AppInitializer from AppInitializersModule.providePeriodicSyncInitializer, which
 * takes both a SyncDataUseCase and a SyncRepository. get() asks syncDataUseCaseProvider first and
 * syncRepositoryProvider second, then passes both to the static helper that calls the module and
 * rejects a null result. Nothing is cached, so each get() resolves both dependencies again.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.appinitializers.AppInitializer;
import com.zaldetec.scoop.domain.sync.SyncDataUseCase;
import com.zaldetec.scoop.domain.sync.SyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppInitializersModule_ProvidePeriodicSyncInitializerFactory implements Factory<AppInitializer> {
  private final AppInitializersModule module;

  /**
   * Holding providers for both arguments defers their creation until get(); the constructor
   * touches neither.
   */
  private final Provider<SyncDataUseCase> syncDataUseCaseProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public AppInitializersModule_ProvidePeriodicSyncInitializerFactory(AppInitializersModule module,
      Provider<SyncDataUseCase> syncDataUseCaseProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.module = module;
    this.syncDataUseCaseProvider = syncDataUseCaseProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public AppInitializer get() {
    // Java evaluates arguments left to right: the use case is resolved before the repository, and
    // if either provider throws, the module method is never reached.
    return providePeriodicSyncInitializer(module, syncDataUseCaseProvider.get(), syncRepositoryProvider.get());
  }

  public static AppInitializersModule_ProvidePeriodicSyncInitializerFactory create(
      AppInitializersModule module, Provider<SyncDataUseCase> syncDataUseCaseProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new AppInitializersModule_ProvidePeriodicSyncInitializerFactory(module, syncDataUseCaseProvider, syncRepositoryProvider);
  }

  public static AppInitializer providePeriodicSyncInitializer(AppInitializersModule instance,
      SyncDataUseCase syncDataUseCase, SyncRepository syncRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providePeriodicSyncInitializer(syncDataUseCase, syncRepository));
  }
}
