/*
 * Builds GetFilter objects for Dagger from a single FiltersRepository provider and fetches a
 * repository on each get call. create only wraps the provider and fetches nothing.
 */
package com.zaldetec.scoop.domain.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFilter_Factory implements Factory<GetFilter> {
  private final Provider<FiltersRepository> filtersRepositoryProvider;

  public GetFilter_Factory(Provider<FiltersRepository> filtersRepositoryProvider) {
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public GetFilter get() {
    return newInstance(filtersRepositoryProvider.get());
  }

  public static GetFilter_Factory create(
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new GetFilter_Factory(filtersRepositoryProvider);
  }

  /**
   * Can also be called directly with a repository already at hand.
   */
  public static GetFilter newInstance(FiltersRepository filtersRepository) {
    return new GetFilter(filtersRepository);
  }
}
