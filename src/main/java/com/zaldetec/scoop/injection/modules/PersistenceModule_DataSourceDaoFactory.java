/*
 * Supplies DataSourceEntityDao. get() calls dataSourceDao(), which reads the DAO from
 * PersistenceModule.INSTANCE and fails with NullPointerException when the module yields null.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.DataSourceEntityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_DataSourceDaoFactory implements Factory<DataSourceEntityDao> {
  @Override
  public DataSourceEntityDao get() {
    return dataSourceDao();
  }

  public static PersistenceModule_DataSourceDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataSourceEntityDao dataSourceDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.dataSourceDao());
  }

  private static final class InstanceHolder {
    /**
     * Created lazily on first access to InstanceHolder, so create() always returns this one
     * object.
     */
    private static final PersistenceModule_DataSourceDaoFactory INSTANCE = new PersistenceModule_DataSourceDaoFactory();
  }
}
