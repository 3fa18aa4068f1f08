/*
 * Builds ChangeSyncModeUseCase objects for Dagger by pulling a SyncRepository from the held
 * provider on every get() call and passing it to the use case constructor.
 */
package com.zaldetec.scoop.domain.sync;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeSyncModeUseCase_Factory implements Factory<ChangeSyncModeUseCase> {
  private final Provider<SyncRepository> syncRepositoryProvider;

  public ChangeSyncModeUseCase_Factory(Provider<SyncRepository> syncRepositoryProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public ChangeSyncModeUseCase get() {
    // Each call constructs a new use case; whether the repository is shared across calls depends
    // on how the provider is scoped.
    return newInstance(syncRepositoryProvider.get());
  }

  public static ChangeSyncModeUseCase_Factory create(
      Provider<SyncRepository> syncRepositoryProvider) {
    return new ChangeSyncModeUseCase_Factory(syncRepositoryProvider);
  }

  public static ChangeSyncModeUseCase newInstance(SyncRepository syncRepository) {
    return new ChangeSyncModeUseCase(syncRepository);
  }
}
