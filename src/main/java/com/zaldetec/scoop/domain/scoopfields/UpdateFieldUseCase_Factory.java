/*
 * Builds UpdateFieldUseCase objects for Dagger. A stored field-repository provider is resolved
 * inside get and passed to newInstance.
 */
package com.zaldetec.scoop.domain.scoopfields;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateFieldUseCase_Factory implements Factory<UpdateFieldUseCase> {
  private final Provider<ScoopFieldsRepository> scoopFieldRepositoryProvider;

  public UpdateFieldUseCase_Factory(
      Provider<ScoopFieldsRepository> scoopFieldRepositoryProvider) {
    this.scoopFieldRepositoryProvider = scoopFieldRepositoryProvider;
  }

  @Override
  public UpdateFieldUseCase get() {
    return newInstance(scoopFieldRepositoryProvider.get());
  }

  public static UpdateFieldUseCase_Factory create(
      Provider<ScoopFieldsRepository> scoopFieldRepositoryProvider) {
    return new UpdateFieldUseCase_Factory(scoopFieldRepositoryProvider);
  }

  /**
   * Lets callers build the use case directly from a repository they already have.
   */
  public static UpdateFieldUseCase newInstance(ScoopFieldsRepository scoopFieldRepository) {
    return new UpdateFieldUseCase(scoopFieldRepository);
  }
}
