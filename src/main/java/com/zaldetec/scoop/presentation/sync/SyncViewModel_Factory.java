/*
 * Builds SyncViewModel instances for Dagger: each get() takes a SyncRepository from the stored
 * provider and passes it to newInstance, so every call yields a new view model.
 */
package com.zaldetec.scoop.presentation.sync;

import com.zaldetec.scoop.domain.sync.SyncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncViewModel_Factory implements Factory<SyncViewModel> {
  private final Provider<SyncRepository> syncRepositoryProvider;

  public SyncViewModel_Factory(Provider<SyncRepository> syncRepositoryProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public SyncViewModel get() {
    // The provider is asked on every call, so whether view models share a repository depends on
    // that provider's scoping.
    return newInstance(syncRepositoryProvider.get());
  }

  public static SyncViewModel_Factory create(Provider<SyncRepository> syncRepositoryProvider) {
    return new SyncViewModel_Factory(syncRepositoryProvider);
  }

  public static SyncViewModel newInstance(SyncRepository syncRepository) {
    return new SyncViewModel(syncRepository);
  }
}
