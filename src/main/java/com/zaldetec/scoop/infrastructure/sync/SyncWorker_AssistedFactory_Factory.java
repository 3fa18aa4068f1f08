/*
 * Provides SyncWorker_AssistedFactory objects from a single stored SyncRepository provider,
 * creating a new factory on each get. The static create and newInstance build this provider and
 * the factory without an instance.
 */
package com.zaldetec.scoop.infrastructure.sync;

import com.zaldetec.scoop.domain.sync.SyncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncWorker_AssistedFactory_Factory implements Factory<SyncWorker_AssistedFactory> {
  private final Provider<SyncRepository> syncRepositoryProvider;

  public SyncWorker_AssistedFactory_Factory(Provider<SyncRepository> syncRepositoryProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public SyncWorker_AssistedFactory get() {
    // The repository provider is passed on unresolved, so building the factory never creates a
    // SyncRepository.
    return newInstance(syncRepositoryProvider);
  }

  public static SyncWorker_AssistedFactory_Factory create(
      Provider<SyncRepository> syncRepositoryProvider) {
    return new SyncWorker_AssistedFactory_Factory(syncRepositoryProvider);
  }

  public static SyncWorker_AssistedFactory newInstance(Provider<SyncRepository> syncRepositoryProvider) {
    return new SyncWorker_AssistedFactory(syncRepositoryProvider);
  }
}
