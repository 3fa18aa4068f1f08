/*
 * Builds FiltersLocalDataSource objects for Dagger from a ScoopFilterDao and a FiltersMapper. Both
 * providers are only stored when the factory is made; get() resolves them, DAO first, and passes
 * them to newInstance, which constructs a new data source each time.
 */
package com.zaldetec.scoop.infrastructure.filters;

import com.zaldetec.scoop.models.ScoopFilterDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersLocalDataSource_Factory implements Factory<FiltersLocalDataSource> {
  private final Provider<ScoopFilterDao> filterDaoProvider;

  private final Provider<FiltersMapper> filtersMapperProvider;

  public FiltersLocalDataSource_Factory(Provider<ScoopFilterDao> filterDaoProvider,
      Provider<FiltersMapper> filtersMapperProvider) {
    this.filterDaoProvider = filterDaoProvider;
    this.filtersMapperProvider = filtersMapperProvider;
  }

  @Override
  public FiltersLocalDataSource get() {
    return newInstance(filterDaoProvider.get(), filtersMapperProvider.get());
  }

  public static FiltersLocalDataSource_Factory create(
      Provider<ScoopFilterDao> filterDaoProvider, Provider<FiltersMapper> filtersMapperProvider) {
    return new FiltersLocalDataSource_Factory(filterDaoProvider, filtersMapperProvider);
  }

  /**
   * Takes already-resolved dependencies, so callers can skip the providers entirely.
   */
  public static FiltersLocalDataSource newInstance(ScoopFilterDao filterDao,
      FiltersMapper filtersMapper) {
    return new FiltersLocalDataSource(filterDao, filtersMapper);
  }
}
