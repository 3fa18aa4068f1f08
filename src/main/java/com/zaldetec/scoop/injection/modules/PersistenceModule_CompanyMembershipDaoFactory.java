/*
 * Supplies CompanyMembershipDao to Dagger by calling companyMembershipDao on the PersistenceModule
 * object. The factory keeps no state, so create returns one instance held in a nested class.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.CompanyMembershipDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_CompanyMembershipDaoFactory implements Factory<CompanyMembershipDao> {
  @Override
  public CompanyMembershipDao get() {
    return companyMembershipDao();
  }

  public static PersistenceModule_CompanyMembershipDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompanyMembershipDao companyMembershipDao() {
    // checkNotNullFromProvides makes get fail with a NullPointerException if the module returns
    // null.
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.companyMembershipDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_CompanyMembershipDaoFactory INSTANCE = new PersistenceModule_CompanyMembershipDaoFactory();
  }
}
