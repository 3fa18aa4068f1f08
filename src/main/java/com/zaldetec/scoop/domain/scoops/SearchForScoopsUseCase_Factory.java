/*
 * Builds SearchForScoopsUseCase objects for Dagger from four providers: the label-generation use
 * case, a scoops repository, a network connection state service and a filters repository. get
 * resolves them in that order and passes the results to newInstance, which calls the use case
 * constructor. Here the labels use case comes first, whereas the local-load factory puts the
 * repository first. Because of that, the order in the fields, get, create and newInstance has to
 * stay consistent with this constructor rather than with its neighbour.
 */
package com.zaldetec.scoop.domain.scoops;

import com.zaldetec.scoop.domain.NetworkConnectionStateService;
import com.zaldetec.scoop.domain.filters.FiltersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchForScoopsUseCase_Factory implements Factory<SearchForScoopsUseCase> {
  private final Provider<GenerateLabelsForScoopUseCase> generateLabelsForScoopProvider;

  private final Provider<ScoopsRepository> scoopsRepositoryProvider;

  /**
   * Provider of the network connection state service; it is resolved only when get runs.
   */
  private final Provider<NetworkConnectionStateService> networkConnectionStateServiceProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  /**
   * Stores the providers in constructor order, labels use case first, without calling any of them.
   */
  public SearchForScoopsUseCase_Factory(
      Provider<GenerateLabelsForScoopUseCase> generateLabelsForScoopProvider,
      Provider<ScoopsRepository> scoopsRepositoryProvider,
      Provider<NetworkConnectionStateService> networkConnectionStateServiceProvider,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.generateLabelsForScoopProvider = generateLabelsForScoopProvider;
    this.scoopsRepositoryProvider = scoopsRepositoryProvider;
    this.networkConnectionStateServiceProvider = networkConnectionStateServiceProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public SearchForScoopsUseCase get() {
    return newInstance(generateLabelsForScoopProvider.get(), scoopsRepositoryProvider.get(), networkConnectionStateServiceProvider.get(), filtersRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, returning a new factory each time.
   */
  public static SearchForScoopsUseCase_Factory create(
      Provider<GenerateLabelsForScoopUseCase> generateLabelsForScoopProvider,
      Provider<ScoopsRepository> scoopsRepositoryProvider,
      Provider<NetworkConnectionStateService> networkConnectionStateServiceProvider,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new SearchForScoopsUseCase_Factory(generateLabelsForScoopProvider, scoopsRepositoryProvider, networkConnectionStateServiceProvider, filtersRepositoryProvider);
  }

  /**
   * Direct construction path; the arguments must follow the use case constructor's order, with the
   * labels use case first.
   */
  public static SearchForScoopsUseCase newInstance(
      GenerateLabelsForScoopUseCase generateLabelsForScoop, ScoopsRepository scoopsRepository,
      NetworkConnectionStateService networkConnectionStateService,
      FiltersRepository filtersRepository) {
    return new SearchForScoopsUseCase(generateLabelsForScoop, scoopsRepository, networkConnectionStateService, filtersRepository);
  }
}
