/*
 * Builds DataSourcePersistor instances from two dao providers, one for DataSourceEntityDao and one
 * for DataSourceChoiceEntityDao, the same dao type that DataSourceChoicePersistor_Factory
 * consumes. get resolves both and passes them to newInstance in constructor order. create mirrors
 * the constructor as a static call.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.DataSourceChoiceEntityDao;
import com.zaldetec.scoop.models.DataSourceEntityDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSourcePersistor_Factory implements Factory<DataSourcePersistor> {
  private final Provider<DataSourceEntityDao> daoProvider;

  private final Provider<DataSourceChoiceEntityDao> dataSourceChoiceDaoProvider;

  public DataSourcePersistor_Factory(Provider<DataSourceEntityDao> daoProvider,
      Provider<DataSourceChoiceEntityDao> dataSourceChoiceDaoProvider) {
    this.daoProvider = daoProvider;
    this.dataSourceChoiceDaoProvider = dataSourceChoiceDaoProvider;
  }

  @Override
  public DataSourcePersistor get() {
    // Arguments are evaluated left to right, so the entity dao provider is asked before the choice
    // dao provider, each once per call.
    return newInstance(daoProvider.get(), dataSourceChoiceDaoProvider.get());
  }

  public static DataSourcePersistor_Factory create(Provider<DataSourceEntityDao> daoProvider,
      Provider<DataSourceChoiceEntityDao> dataSourceChoiceDaoProvider) {
    return new DataSourcePersistor_Factory(daoProvider, dataSourceChoiceDaoProvider);
  }

  public static DataSourcePersistor newInstance(DataSourceEntityDao dao,
      DataSourceChoiceEntityDao dataSourceChoiceDao) {
    return new DataSourcePersistor(dao, dataSourceChoiceDao);
  }
}
