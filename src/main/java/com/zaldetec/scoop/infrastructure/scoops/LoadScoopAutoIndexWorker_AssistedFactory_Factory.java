/*
 * Provides LoadScoopAutoIndexWorker_AssistedFactory objects. It stores one repository provider and
 * hands it to a new factory every time get runs. The static create and newInstance build this
 * provider or the factory directly from a supplied repository provider.
 */
package com.zaldetec.scoop.infrastructure.scoops;

import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadScoopAutoIndexWorker_AssistedFactory_Factory implements Factory<LoadScoopAutoIndexWorker_AssistedFactory> {
  private final Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider;

  public LoadScoopAutoIndexWorker_AssistedFactory_Factory(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider) {
    this.scoopFieldsRepositoryProvider = scoopFieldsRepositoryProvider;
  }

  @Override
  public LoadScoopAutoIndexWorker_AssistedFactory get() {
    // Delegates to newInstance, so get and outside callers build the factory the same way. The
    // repository provider is not called here.
    return newInstance(scoopFieldsRepositoryProvider);
  }

  public static LoadScoopAutoIndexWorker_AssistedFactory_Factory create(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider) {
    return new LoadScoopAutoIndexWorker_AssistedFactory_Factory(scoopFieldsRepositoryProvider);
  }

  public static LoadScoopAutoIndexWorker_AssistedFactory newInstance(
      Provider<ScoopFieldsRepository> scoopFieldsRepositoryProvider) {
    return new LoadScoopAutoIndexWorker_AssistedFactory(scoopFieldsRepositoryProvider);
  }
}
