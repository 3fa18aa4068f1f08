/*
 * Builds a SyncRepository from a SyncHelper, a shared-preferences sync store and a WorkManager,
 * delegating to RepositoriesModule's provideSyncRepository. Unlike the other two inputs, the
 * WorkManager is handed over as a Lazy, so it is not obtained when the repository is built.
 */
package com.zaldetec.scoop.injection.modules;

import androidx.work.WorkManager;

import com.zaldetec.scoop.domain.sync.SyncRepository;
import com.zaldetec.scoop.infrastructure.sync.SharedPrefsSyncStore;
import com.zaldetec.scoop.sync.SyncHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideSyncRepositoryFactory implements Factory<SyncRepository> {
  private final Provider<SyncHelper> syncHelperProvider;

  private final Provider<SharedPrefsSyncStore> syncStoreProvider;

  private final Provider<WorkManager> workManagerProvider;

  public RepositoriesModule_ProvideSyncRepositoryFactory(Provider<SyncHelper> syncHelperProvider,
      Provider<SharedPrefsSyncStore> syncStoreProvider,
      Provider<WorkManager> workManagerProvider) {
    this.syncHelperProvider = syncHelperProvider;
    this.syncStoreProvider = syncStoreProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public SyncRepository get() {
    // DoubleCheck.lazy wraps the provider so the first Lazy.get() asks it for a WorkManager and
    // later calls return that same cached instance. A new Lazy is made on every get() here, so the
    // cache belongs to one repository.
    return provideSyncRepository(syncHelperProvider.get(), syncStoreProvider.get(), DoubleCheck.lazy(workManagerProvider));
  }

  public static RepositoriesModule_ProvideSyncRepositoryFactory create(
      Provider<SyncHelper> syncHelperProvider, Provider<SharedPrefsSyncStore> syncStoreProvider,
      Provider<WorkManager> workManagerProvider) {
    return new RepositoriesModule_ProvideSyncRepositoryFactory(syncHelperProvider, syncStoreProvider, workManagerProvider);
  }

  public static SyncRepository provideSyncRepository(SyncHelper syncHelper,
      SharedPrefsSyncStore syncStore, Lazy<WorkManager> workManager) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.INSTANCE.provideSyncRepository(syncHelper, syncStore, workManager));
  }
}
