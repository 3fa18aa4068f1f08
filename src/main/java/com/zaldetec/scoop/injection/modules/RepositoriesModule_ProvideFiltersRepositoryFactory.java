/*
 * Supplies a FiltersRepository to the injection graph. get() resolves a FiltersLocalDataSource
 * from its provider and hands it to provideFiltersRepository, which delegates to
 * RepositoriesModule.INSTANCE. Callers that already hold a data source can call the static method
 * directly.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.domain.filters.FiltersRepository;
import com.zaldetec.scoop.infrastructure.filters.FiltersLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideFiltersRepositoryFactory implements Factory<FiltersRepository> {
  private final Provider<FiltersLocalDataSource> dataSourceProvider;

  public RepositoriesModule_ProvideFiltersRepositoryFactory(
      Provider<FiltersLocalDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public FiltersRepository get() {
    // The data source is looked up fresh on each get(), so this factory keeps nothing between
    // calls.
    return provideFiltersRepository(dataSourceProvider.get());
  }

  public static RepositoriesModule_ProvideFiltersRepositoryFactory create(
      Provider<FiltersLocalDataSource> dataSourceProvider) {
    return new RepositoriesModule_ProvideFiltersRepositoryFactory(dataSourceProvider);
  }

  public static FiltersRepository provideFiltersRepository(FiltersLocalDataSource dataSource) {
    // A null result from the module method turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.INSTANCE.provideFiltersRepository(dataSource));
  }
}
