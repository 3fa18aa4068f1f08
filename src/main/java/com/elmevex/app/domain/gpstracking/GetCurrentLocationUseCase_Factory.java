/*
 * Builds GetCurrentLocationUseCase instances for dependency injection: get pulls a
 * LocalLocationService from the stored provider on every call and passes it to newInstance, so
 * each get returns a new use case. Whether the service itself is shared is decided by the
 * provider.
 */
package com.elmevex.app.domain.gpstracking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCurrentLocationUseCase_Factory implements Factory<GetCurrentLocationUseCase> {
  private final Provider<LocalLocationService> localLocationServiceProvider;

  public GetCurrentLocationUseCase_Factory(Provider<LocalLocationService> localLocationServiceProvider) {
    this.localLocationServiceProvider = localLocationServiceProvider;
  }

  @Override
  public GetCurrentLocationUseCase get() {
    return newInstance(localLocationServiceProvider.get());
  }

  public static GetCurrentLocationUseCase_Factory create(
      Provider<LocalLocationService> localLocationServiceProvider) {
    return new GetCurrentLocationUseCase_Factory(localLocationServiceProvider);
  }

  /**
   * newInstance lets code that already holds a location service build the use case without going
   * through a provider.
   */
  public static GetCurrentLocationUseCase newInstance(LocalLocationService localLocationService) {
    return new GetCurrentLocationUseCase(localLocationService);
  }
}
