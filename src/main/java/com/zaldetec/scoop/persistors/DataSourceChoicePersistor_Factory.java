/*
 * Builds DataSourceChoicePersistor objects for Dagger from a DataSourceChoiceEntityDao provider.
 * Each get call asks the provider for a dao and constructs a new persistor around it via
 * newInstance.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.DataSourceChoiceEntityDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSourceChoicePersistor_Factory implements Factory<DataSourceChoicePersistor> {
  private final Provider<DataSourceChoiceEntityDao> daoProvider;

  public DataSourceChoicePersistor_Factory(Provider<DataSourceChoiceEntityDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public DataSourceChoicePersistor get() {
    return newInstance(daoProvider.get());
  }

  public static DataSourceChoicePersistor_Factory create(
      Provider<DataSourceChoiceEntityDao> daoProvider) {
    return new DataSourceChoicePersistor_Factory(daoProvider);
  }

  /**
   * Bypasses the provider entirely, so this is the path to use when a dao is already in hand.
   */
  public static DataSourceChoicePersistor newInstance(DataSourceChoiceEntityDao dao) {
    return new DataSourceChoicePersistor(dao);
  }
}
