/*
 * Provides DownloadScoopGlobalFieldsWorker_AssistedFactory objects. It keeps a single repository
 * provider and passes it to a fresh factory on each get. The static create and newInstance offer
 * the same construction without an instance of this class.
 */
package com.zaldetec.scoop.infrastructure.scoopfields;

import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadScoopGlobalFieldsWorker_AssistedFactory_Factory implements Factory<DownloadScoopGlobalFieldsWorker_AssistedFactory> {
  private final Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider;

  public DownloadScoopGlobalFieldsWorker_AssistedFactory_Factory(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider) {
    this.scoopFieldsRepositoryProvider = scoopFieldsRepositoryProvider;
  }

  @Override
  public DownloadScoopGlobalFieldsWorker_AssistedFactory get() {
    // A new factory is returned per call. The repository provider is passed through untouched, so
    // nothing from the repository is resolved here.
    return newInstance(scoopFieldsRepositoryProvider);
  }

  public static DownloadScoopGlobalFieldsWorker_AssistedFactory_Factory create(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider) {
    return new DownloadScoopGlobalFieldsWorker_AssistedFactory_Factory(scoopFieldsRepositoryProvider);
  }

  public static DownloadScoopGlobalFieldsWorker_AssistedFactory newInstance(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider) {
    return new DownloadScoopGlobalFieldsWorker_AssistedFactory(scoopFieldsRepositoryProvider);
  }
}
