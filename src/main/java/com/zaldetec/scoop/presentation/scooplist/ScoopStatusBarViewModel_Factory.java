/*
 * Builds ScoopStatusBarViewModel objects around a SyncRepository taken from the injected provider.
 * get reads the provider and passes the result to newInstance, which calls the constructor.
 */
package com.zaldetec.scoop.presentation.scooplist;

import com.zaldetec.scoop.domain.sync.SyncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopStatusBarViewModel_Factory implements Factory<ScoopStatusBarViewModel> {
  private final Provider<SyncRepository> syncRepositoryProvider;

  public ScoopStatusBarViewModel_Factory(Provider<SyncRepository> syncRepositoryProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  /**
   * Returns a new view model per call. The repository it wraps may be shared, depending on how
   * SyncRepository is bound.
   */
  @Override
  public ScoopStatusBarViewModel get() {
    return newInstance(syncRepositoryProvider.get());
  }

  public static ScoopStatusBarViewModel_Factory create(
      Provider<SyncRepository> syncRepositoryProvider) {
    return new ScoopStatusBarViewModel_Factory(syncRepositoryProvider);
  }

  public static ScoopStatusBarViewModel newInstance(SyncRepository syncRepository) {
    return new ScoopStatusBarViewModel(syncRepository);
  }
}
