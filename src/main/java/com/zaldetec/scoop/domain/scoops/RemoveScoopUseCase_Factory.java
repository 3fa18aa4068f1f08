/*
 * Builds RemoveScoopUseCase objects for Dagger. It stores a scoops-repository provider, resolves
 * it in get, and passes the result to newInstance.
 */
package com.zaldetec.scoop.domain.scoops;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveScoopUseCase_Factory implements Factory<RemoveScoopUseCase> {
  private final Provider<ScoopsRepository> scoopsRepositoryProvider;

  public RemoveScoopUseCase_Factory(Provider<ScoopsRepository> scoopsRepositoryProvider) {
    this.scoopsRepositoryProvider = scoopsRepositoryProvider;
  }

  @Override
  public RemoveScoopUseCase get() {
    return newInstance(scoopsRepositoryProvider.get());
  }

  public static RemoveScoopUseCase_Factory create(
      Provider<ScoopsRepository> scoopsRepositoryProvider) {
    return new RemoveScoopUseCase_Factory(scoopsRepositoryProvider);
  }

  /**
   * Builds the use case directly from a repository the caller already has.
   */
  public static RemoveScoopUseCase newInstance(ScoopsRepository scoopsRepository) {
    return new RemoveScoopUseCase(scoopsRepository);
  }
}
