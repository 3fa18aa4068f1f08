/*
 * Supplies CompanyDao by calling PersistenceModule.INSTANCE.companyDao on every get. The factory
 * has no fields, so one shared instance suffices.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.CompanyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_CompanyDaoFactory implements Factory<CompanyDao> {
  @Override
  public CompanyDao get() {
    return companyDao();
  }

  public static PersistenceModule_CompanyDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompanyDao companyDao() {
    // A null from companyDao fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.companyDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_CompanyDaoFactory INSTANCE = new PersistenceModule_CompanyDaoFactory();
  }
}
