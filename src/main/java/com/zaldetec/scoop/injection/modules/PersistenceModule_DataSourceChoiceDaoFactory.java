/*
 * Provides DataSourceChoiceEntityDao to the dependency graph. get() forwards to the static
 * dataSourceChoiceDao(), which takes the DAO from PersistenceModule.INSTANCE;
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.DataSourceChoiceEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_DataSourceChoiceDaoFactory implements Factory<DataSourceChoiceEntityDao> {
  @Override
  public DataSourceChoiceEntityDao get() {
    return dataSourceChoiceDao();
  }

  public static PersistenceModule_DataSourceChoiceDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static, so code can obtain the DAO without a factory instance and still get the same null
   * check.
   */
  public static DataSourceChoiceEntityDao dataSourceChoiceDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.dataSourceChoiceDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_DataSourceChoiceDaoFactory INSTANCE = new PersistenceModule_DataSourceChoiceDaoFactory();
  }
}
