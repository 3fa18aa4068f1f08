/*
 * Builds DownloadScoopDetailsUseCase objects for Dagger. A stored scoops-repository provider is
 * resolved in get and the result is handed to newInstance.
 */
package com.zaldetec.scoop.domain.scoops;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadScoopDetailsUseCase_Factory implements Factory<DownloadScoopDetailsUseCase> {
  private final Provider<ScoopsRepository> scoopsRepositoryProvider;

  public DownloadScoopDetailsUseCase_Factory(
      Provider<ScoopsRepository> scoopsRepositoryProvider) {
    this.scoopsRepositoryProvider = scoopsRepositoryProvider;
  }

  @Override
  public DownloadScoopDetailsUseCase get() {
    return newInstance(scoopsRepositoryProvider.get());
  }

  public static DownloadScoopDetailsUseCase_Factory create(
      Provider<ScoopsRepository> scoopsRepositoryProvider) {
    return new DownloadScoopDetailsUseCase_Factory(scoopsRepositoryProvider);
  }

  /**
   * Direct construction path that takes an existing repository and skips the provider.
   */
  public static DownloadScoopDetailsUseCase newInstance(ScoopsRepository scoopsRepository) {
    return new DownloadScoopDetailsUseCase(scoopsRepository);
  }
}
