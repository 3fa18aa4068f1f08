/*
 * Produces RefreshDataUseCase instances for Dagger from a ScoopsRepository and a
 * FiltersRepository. get() resolves both providers, scoops first, and forwards them to
 * newInstance, which calls the use case constructor. create() builds the factory from the two
 * providers.
 */
package com.zaldetec.scoop.domain.synchronization;

import com.zaldetec.scoop.domain.filters.FiltersRepository;
import com.zaldetec.scoop.domain.scoops.ScoopsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshDataUseCase_Factory implements Factory<RefreshDataUseCase> {
  private final Provider<ScoopsRepository> scoopsRepositoryProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  public RefreshDataUseCase_Factory(
      Provider<ScoopsRepository> scoopsRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.scoopsRepositoryProvider = scoopsRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public RefreshDataUseCase get() {
    // Each call constructs a new use case, and it receives whatever the two providers return at
    // that moment.
    return newInstance(scoopsRepositoryProvider.get(), filtersRepositoryProvider.get());
  }

  public static RefreshDataUseCase_Factory create(
      Provider<ScoopsRepository> scoopsRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new RefreshDataUseCase_Factory(scoopsRepositoryProvider, filtersRepositoryProvider);
  }

  /**
   * Takes repositories that are already resolved, in the same order as the use case constructor.
   */
  public static RefreshDataUseCase newInstance(
      ScoopsRepository scoopsRepository, FiltersRepository filtersRepository) {
    return new RefreshDataUseCase(scoopsRepository, filtersRepository);
  }
}
