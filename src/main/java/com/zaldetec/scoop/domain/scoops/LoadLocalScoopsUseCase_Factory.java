/*
 * Builds LoadLocalScoopsUseCase objects for Dagger from four providers: a scoops repository, the
 * label-generation use case, a filters repository and the scoop sorting use case. The providers
 * are only stored when the factory is made. get resolves them in that order and forwards the
 * results to newInstance, which calls the use case constructor with the same argument order. No
 * dependency is created before get runs.
 */
package com.zaldetec.scoop.domain.scoops;

import com.zaldetec.scoop.domain.filters.FiltersRepository;
import com.zaldetec.scoop.domain.filters.SortScoopsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadLocalScoopsUseCase_Factory implements Factory<LoadLocalScoopsUseCase> {
  private final Provider<ScoopsRepository> scoopsRepositoryProvider;

  /**
   * Provider of the label-generation use case; whatever it returns on each get call is used as is.
   */
  private final Provider<GenerateLabelsForScoopUseCase> generateLabelsForScoopProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<SortScoopsUseCase> sortScoopsUseCaseProvider;

  /**
   * Stores the four providers without resolving them.
   */
  public LoadLocalScoopsUseCase_Factory(Provider<ScoopsRepository> scoopsRepositoryProvider,
      Provider<GenerateLabelsForScoopUseCase> generateLabelsForScoopProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<SortScoopsUseCase> sortScoopsUseCaseProvider) {
    this.scoopsRepositoryProvider = scoopsRepositoryProvider;
    this.generateLabelsForScoopProvider = generateLabelsForScoopProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.sortScoopsUseCaseProvider = sortScoopsUseCaseProvider;
  }

  @Override
  public LoadLocalScoopsUseCase get() {
    return newInstance(scoopsRepositoryProvider.get(), generateLabelsForScoopProvider.get(), filtersRepositoryProvider.get(), sortScoopsUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor; each call gives a new factory.
   */
  public static LoadLocalScoopsUseCase_Factory create(
      Provider<ScoopsRepository> scoopsRepositoryProvider,
      Provider<GenerateLabelsForScoopUseCase> generateLabelsForScoopProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<SortScoopsUseCase> sortScoopsUseCaseProvider) {
    return new LoadLocalScoopsUseCase_Factory(scoopsRepositoryProvider, generateLabelsForScoopProvider, filtersRepositoryProvider, sortScoopsUseCaseProvider);
  }

  /**
   * Its parameter order matches the use case constructor and must change with it, since get relies
   * on this order.
   */
  public static LoadLocalScoopsUseCase newInstance(ScoopsRepository scoopsRepository,
      GenerateLabelsForScoopUseCase generateLabelsForScoop,
      FiltersRepository filtersRepository, SortScoopsUseCase sortScoopsUseCase) {
    return new LoadLocalScoopsUseCase(scoopsRepository, generateLabelsForScoop, filtersRepository, sortScoopsUseCase);
  }
}
