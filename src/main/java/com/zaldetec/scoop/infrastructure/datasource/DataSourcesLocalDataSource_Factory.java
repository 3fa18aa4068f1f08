/*
 * Builds a DataSourcesLocalDataSource for Dagger from two DAOs and two mappers, each reached
 * through a javax.inject Provider. The static create call and the constructor only store the four
 * providers, so making the factory resolves nothing. get() asks every provider for its value and
 * hands the four results, in order, to newInstance, which calls the data source constructor, so
 * each get() call yields a new data source.
 */
package com.zaldetec.scoop.infrastructure.datasource;

import com.zaldetec.scoop.infrastructure.synchronization.DataSourceChoicesToEntityMapper;
import com.zaldetec.scoop.infrastructure.synchronization.DataSourceToEntityMapper;
import com.zaldetec.scoop.models.DataSourceChoiceEntityDao;
import com.zaldetec.scoop.models.DataSourceEntityDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSourcesLocalDataSource_Factory implements Factory<DataSourcesLocalDataSource> {
  /**
   * Stored unchecked, like the other three providers; a null provider shows up only as a
   * NullPointerException once get() runs.
   */
  private final Provider<DataSourceEntityDao> dataSourceDaoProvider;

  private final Provider<DataSourceChoiceEntityDao> dataSourceChoiceDaoProvider;

  private final Provider<DataSourceToEntityMapper> dataSourceMapperProvider;

  private final Provider<DataSourceChoicesToEntityMapper> dataSourceChoicesMapperProvider;

  public DataSourcesLocalDataSource_Factory(
      Provider<DataSourceEntityDao> dataSourceDaoProvider,
      Provider<DataSourceChoiceEntityDao> dataSourceChoiceDaoProvider,
      Provider<DataSourceToEntityMapper> dataSourceMapperProvider,
      Provider<DataSourceChoicesToEntityMapper> dataSourceChoicesMapperProvider) {
    this.dataSourceDaoProvider = dataSourceDaoProvider;
    this.dataSourceChoiceDaoProvider = dataSourceChoiceDaoProvider;
    this.dataSourceMapperProvider = dataSourceMapperProvider;
    this.dataSourceChoicesMapperProvider = dataSourceChoicesMapperProvider;
  }

  @Override
  public DataSourcesLocalDataSource get() {
    // Providers are asked in argument order: entity DAO, choice DAO, data source mapper, then
    // choices mapper; whether each returns a shared or a new object is up to that provider.
    return newInstance(dataSourceDaoProvider.get(), dataSourceChoiceDaoProvider.get(), dataSourceMapperProvider.get(), dataSourceChoicesMapperProvider.get());
  }

  public static DataSourcesLocalDataSource_Factory create(
      Provider<DataSourceEntityDao> dataSourceDaoProvider,
      Provider<DataSourceChoiceEntityDao> dataSourceChoiceDaoProvider,
      Provider<DataSourceToEntityMapper> dataSourceMapperProvider,
      Provider<DataSourceChoicesToEntityMapper> dataSourceChoicesMapperProvider) {
    return new DataSourcesLocalDataSource_Factory(dataSourceDaoProvider, dataSourceChoiceDaoProvider, dataSourceMapperProvider, dataSourceChoicesMapperProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the data source without going
   * through any provider.
   */
  public static DataSourcesLocalDataSource newInstance(DataSourceEntityDao dataSourceDao,
      DataSourceChoiceEntityDao dataSourceChoiceDao, DataSourceToEntityMapper dataSourceMapper,
      DataSourceChoicesToEntityMapper dataSourceChoicesMapper) {
    return new DataSourcesLocalDataSource(dataSourceDao, dataSourceChoiceDao, dataSourceMapper, dataSourceChoicesMapper);
  }
}
