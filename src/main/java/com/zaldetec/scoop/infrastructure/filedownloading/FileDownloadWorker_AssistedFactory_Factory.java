/*
 * Provides FileDownloadWorker_AssistedFactory objects by holding one repository provider and
 * passing it to a new factory on every get call. The static create and newInstance build this
 * provider, or the factory, directly from a given repository provider.
 */
package com.zaldetec.scoop.infrastructure.filedownloading;

import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileDownloadWorker_AssistedFactory_Factory implements Factory<FileDownloadWorker_AssistedFactory> {
  private final Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider;

  public FileDownloadWorker_AssistedFactory_Factory(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider) {
    this.scoopFieldsRepositoryProvider = scoopFieldsRepositoryProvider;
  }

  @Override
  public FileDownloadWorker_AssistedFactory get() {
    // Only the provider is handed on here and no repository is created, so resolving the
    // repository waits until a worker is actually built.
    return newInstance(scoopFieldsRepositoryProvider);
  }

  public static FileDownloadWorker_AssistedFactory_Factory create(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider) {
    return new FileDownloadWorker_AssistedFactory_Factory(scoopFieldsRepositoryProvider);
  }

  public static FileDownloadWorker_AssistedFactory newInstance(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider) {
    return new FileDownloadWorker_AssistedFactory(scoopFieldsRepositoryProvider);
  }
}
