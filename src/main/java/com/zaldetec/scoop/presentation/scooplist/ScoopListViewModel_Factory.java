/*
 * Builds ScoopListViewModel from four injected collaborators: a scoop search use case, a filters
 * repository, a details download use case and a removal use case. get pulls one value from each
 * provider and passes them to newInstance, which calls the constructor. create wraps the providers
 * in a factory that a component can hold and call repeatedly.
 */
package com.zaldetec.scoop.presentation.scooplist;

import com.zaldetec.scoop.domain.filters.FiltersRepository;
import com.zaldetec.scoop.domain.scoops.DownloadScoopDetailsUseCase;
import com.zaldetec.scoop.domain.scoops.RemoveScoopUseCase;
import com.zaldetec.scoop.domain.scoops.SearchForScoopsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoopListViewModel_Factory implements Factory<ScoopListViewModel> {
  private final Provider<SearchForScoopsUseCase> searchForScoopsProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<DownloadScoopDetailsUseCase> downloadScoopDetailsProvider;

  private final Provider<RemoveScoopUseCase> removeScoopProvider;

  public ScoopListViewModel_Factory(Provider<SearchForScoopsUseCase> searchForScoopsProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<DownloadScoopDetailsUseCase> downloadScoopDetailsProvider,
      Provider<RemoveScoopUseCase> removeScoopProvider) {
    this.searchForScoopsProvider = searchForScoopsProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.downloadScoopDetailsProvider = downloadScoopDetailsProvider;
    this.removeScoopProvider = removeScoopProvider;
  }

  /**
   * Returns a new view model on every call, since newInstance always calls the constructor. The
   * four providers are read in constructor order, and if one throws, no view model is built.
   */
  @Override
  public ScoopListViewModel get() {
    return newInstance(searchForScoopsProvider.get(), filtersRepositoryProvider.get(), downloadScoopDetailsProvider.get(), removeScoopProvider.get());
  }

  /**
   * A static entry point equivalent to the constructor, taking the same four providers in the same
   * order.
   */
  public static ScoopListViewModel_Factory create(
      Provider<SearchForScoopsUseCase> searchForScoopsProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<DownloadScoopDetailsUseCase> downloadScoopDetailsProvider,
      Provider<RemoveScoopUseCase> removeScoopProvider) {
    return new ScoopListViewModel_Factory(searchForScoopsProvider, filtersRepositoryProvider, downloadScoopDetailsProvider, removeScoopProvider);
  }

  /**
   * The argument order matches the ScoopListViewModel constructor. All four parameters have
   * different types, so a mismatch fails to compile rather than silently mixing values.
   */
  public static ScoopListViewModel newInstance(SearchForScoopsUseCase searchForScoops,
      FiltersRepository filtersRepository, DownloadScoopDetailsUseCase downloadScoopDetails,
      RemoveScoopUseCase removeScoop) {
    return new ScoopListViewModel(searchForScoops, filtersRepository, downloadScoopDetails, removeScoop);
  }
}
