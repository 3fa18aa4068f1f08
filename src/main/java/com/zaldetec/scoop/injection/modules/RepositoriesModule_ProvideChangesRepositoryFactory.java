/*
 * Assembles a ChangeRepository for a Dagger graph from five collaborators: a
 * ChangeEntityNameMapper, a DatabaseDateFormatter, a ChangeEventDao, a ScoopDao and a
 * ScoopsLocalDataSource. Providers are stored at construction and only called in get(), which
 * hands the five results to provideChangesRepository(). That method delegates to
 * RepositoriesModule.INSTANCE and refuses a null repository. create() makes a new factory on each
 * call, since each factory holds its own providers.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.domain.changes.ChangeRepository;
import com.zaldetec.scoop.infrastructure.DatabaseDateFormatter;
import com.zaldetec.scoop.infrastructure.changes.ChangeEntityNameMapper;
import com.zaldetec.scoop.infrastructure.scoops.ScoopsLocalDataSource;
import com.zaldetec.scoop.models.ChangeEventDao;
import com.zaldetec.scoop.models.ScoopDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideChangesRepositoryFactory implements Factory<ChangeRepository> {
  private final Provider<ChangeEntityNameMapper> changeEntityNameMapperProvider;

  private final Provider<DatabaseDateFormatter> databaseDateFormatterProvider;

  private final Provider<ChangeEventDao> changeEventDaoProvider;

  /**
   * Scoop data arrives both as a raw ScoopDao and through ScoopsLocalDataSource, and both are
   * passed on to the module.
   */
  private final Provider<ScoopDao> scoopsDaoProvider;

  private final Provider<ScoopsLocalDataSource> scoopsLocalDataSourceProvider;

  public RepositoriesModule_ProvideChangesRepositoryFactory(
      Provider<ChangeEntityNameMapper> changeEntityNameMapperProvider,
      Provider<DatabaseDateFormatter> databaseDateFormatterProvider,
      Provider<ChangeEventDao> changeEventDaoProvider,
      Provider<ScoopDao> scoopsDaoProvider,
      Provider<ScoopsLocalDataSource> scoopsLocalDataSourceProvider) {
    // The constructor only stores the providers, so no collaborator is created until get() runs.
    this.changeEntityNameMapperProvider = changeEntityNameMapperProvider;
    this.databaseDateFormatterProvider = databaseDateFormatterProvider;
    this.changeEventDaoProvider = changeEventDaoProvider;
    this.scoopsDaoProvider = scoopsDaoProvider;
    this.scoopsLocalDataSourceProvider = scoopsLocalDataSourceProvider;
  }

  @Override
  public ChangeRepository get() {
    // Resolves the five providers in declaration order on every call. An exception from any
    // provider stops construction before the module is reached.
    return provideChangesRepository(
        changeEntityNameMapperProvider.get(),
        databaseDateFormatterProvider.get(),
        changeEventDaoProvider.get(),
        scoopsDaoProvider.get(),
        scoopsLocalDataSourceProvider.get());
  }

  public static RepositoriesModule_ProvideChangesRepositoryFactory create(
      Provider<ChangeEntityNameMapper> changeEntityNameMapperProvider,
      Provider<DatabaseDateFormatter> databaseDateFormatterProvider,
      Provider<ChangeEventDao> changeEventDaoProvider,
      Provider<ScoopDao> scoopsDaoProvider,
      Provider<ScoopsLocalDataSource> scoopsLocalDataSourceProvider) {
    return new RepositoriesModule_ProvideChangesRepositoryFactory(
        changeEntityNameMapperProvider,
        databaseDateFormatterProvider,
        changeEventDaoProvider,
        scoopsDaoProvider,
        scoopsLocalDataSourceProvider);
  }

  /**
   * Static, so a caller holding the five objects can build the repository without providers. All
   * five types differ, so misordered arguments fail to compile.
   */
  public static ChangeRepository provideChangesRepository(
      ChangeEntityNameMapper changeEntityNameMapper,
      DatabaseDateFormatter databaseDateFormatter,
      ChangeEventDao changeEventDao,
      ScoopDao scoopsDao,
      ScoopsLocalDataSource scoopsLocalDataSource) {
    // A null from the module becomes a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(
        RepositoriesModule.INSTANCE.provideChangesRepository(
            changeEntityNameMapper,
            databaseDateFormatter,
            changeEventDao,
            scoopsDao,
            scoopsLocalDataSource));
  }
}
