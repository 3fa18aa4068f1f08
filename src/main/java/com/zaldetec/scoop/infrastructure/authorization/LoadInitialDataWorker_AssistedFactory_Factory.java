/*
 * Supplies LoadInitialDataWorker_AssistedFactory objects to the dependency graph. It holds the two
 * providers given to its constructor and passes them, unresolved, to a new factory on every get
 * call. The static create builds this provider from two providers. The static newInstance builds
 * the factory itself, so callers can construct either one without an instance of this class.
 */
package com.zaldetec.scoop.infrastructure.authorization;

import com.zaldetec.scoop.domain.authorization.AuthService;
import com.zaldetec.scoop.domain.synchronization.LoadInitialDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadInitialDataWorker_AssistedFactory_Factory implements Factory<LoadInitialDataWorker_AssistedFactory> {
  private final Provider<LoadInitialDataUseCase> loadInitialDataUseCaseProvider;

  private final Provider<AuthService> authServiceProvider;

  public LoadInitialDataWorker_AssistedFactory_Factory(
      Provider<LoadInitialDataUseCase> loadInitialDataUseCaseProvider,
      Provider<AuthService> authServiceProvider) {
    this.loadInitialDataUseCaseProvider = loadInitialDataUseCaseProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public LoadInitialDataWorker_AssistedFactory get() {
    // Each call returns a new factory object. The providers are passed on without calling get, so
    // no use case or auth service is built at this point.
    return newInstance(loadInitialDataUseCaseProvider, authServiceProvider);
  }

  public static LoadInitialDataWorker_AssistedFactory_Factory create(
      Provider<LoadInitialDataUseCase> loadInitialDataUseCaseProvider,
      Provider<AuthService> authServiceProvider) {
    return new LoadInitialDataWorker_AssistedFactory_Factory(loadInitialDataUseCaseProvider, authServiceProvider);
  }

  /**
   * Shared by get and by outside callers, so both ways of building the factory pass the providers
   * in the same order: use case first, then auth service.
   */
  public static LoadInitialDataWorker_AssistedFactory newInstance(
      Provider<LoadInitialDataUseCase> loadInitialDataUseCaseProvider,
      Provider<AuthService> authServiceProvider) {
    return new LoadInitialDataWorker_AssistedFactory(loadInitialDataUseCaseProvider, authServiceProvider);
  }
}
