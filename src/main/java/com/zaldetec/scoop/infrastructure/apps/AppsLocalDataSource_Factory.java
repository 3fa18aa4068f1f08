/*
 * Supplies AppsLocalDataSource instances to the Dagger graph from an AppDao, an AppAssignmentDao
 * and an AppsMapper. The providers are stored at construction and are only queried inside get, so
 * the dependencies are resolved each time an instance is requested, not when the factory is built.
 */
package com.zaldetec.scoop.infrastructure.apps;

import com.zaldetec.scoop.models.AppAssignmentDao;
import com.zaldetec.scoop.models.AppDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsLocalDataSource_Factory implements Factory<AppsLocalDataSource> {
  private final Provider<AppDao> appDaoProvider;

  private final Provider<AppAssignmentDao> appAssignmentDaoProvider;

  private final Provider<AppsMapper> appsMapperProvider;

  public AppsLocalDataSource_Factory(Provider<AppDao> appDaoProvider,
      Provider<AppAssignmentDao> appAssignmentDaoProvider,
      Provider<AppsMapper> appsMapperProvider) {
    this.appDaoProvider = appDaoProvider;
    this.appAssignmentDaoProvider = appAssignmentDaoProvider;
    this.appsMapperProvider = appsMapperProvider;
  }

  @Override
  public AppsLocalDataSource get() {
    // Each call asks every provider again and constructs a new data source; whether the DAOs and
    // mapper are shared across calls depends on how those providers are scoped.
    return newInstance(appDaoProvider.get(), appAssignmentDaoProvider.get(), appsMapperProvider.get());
  }

  public static AppsLocalDataSource_Factory create(Provider<AppDao> appDaoProvider,
      Provider<AppAssignmentDao> appAssignmentDaoProvider,
      Provider<AppsMapper> appsMapperProvider) {
    return new AppsLocalDataSource_Factory(appDaoProvider, appAssignmentDaoProvider, appsMapperProvider);
  }

  /**
   * Builds the data source directly when the caller already holds the dependencies, bypassing the
   * providers.
   */
  public static AppsLocalDataSource newInstance(AppDao appDao,
      AppAssignmentDao appAssignmentDao, AppsMapper appsMapper) {
    return new AppsLocalDataSource(appDao, appAssignmentDao, appsMapper);
  }
}
