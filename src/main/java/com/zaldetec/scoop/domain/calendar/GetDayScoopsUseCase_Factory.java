/*
 * Builds GetDayScoopsUseCase objects for Dagger. On every get it pulls a scoops repository and a
 * filters repository from their providers and passes both to the constructor. create and the
 * constructor only store the providers, so nothing is fetched until get is called.
 */
package com.zaldetec.scoop.domain.calendar;

import com.zaldetec.scoop.domain.filters.FiltersRepository;
import com.zaldetec.scoop.domain.scoops.ScoopsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDayScoopsUseCase_Factory implements Factory<GetDayScoopsUseCase> {
  private final Provider<ScoopsRepository> scoopsRepositoryProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  public GetDayScoopsUseCase_Factory(Provider<ScoopsRepository> scoopsRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.scoopsRepositoryProvider = scoopsRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public GetDayScoopsUseCase get() {
    return newInstance(scoopsRepositoryProvider.get(), filtersRepositoryProvider.get());
  }

  public static GetDayScoopsUseCase_Factory create(
      Provider<ScoopsRepository> scoopsRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new GetDayScoopsUseCase_Factory(scoopsRepositoryProvider, filtersRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both repositories; get delegates here after
   * resolving its providers.
   */
  public static GetDayScoopsUseCase newInstance(ScoopsRepository scoopsRepository,
      FiltersRepository filtersRepository) {
    return new GetDayScoopsUseCase(scoopsRepository, filtersRepository);
  }
}
