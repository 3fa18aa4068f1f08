/*
 * Supplies a RoleAssignmentDao to a Dagger graph. get() forwards to the static
 * roleAssignmentDao(), which asks PersistenceModule.INSTANCE and refuses null, and create() reuses
 * one stateless factory.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.RoleAssignmentDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_RoleAssignmentDaoFactory implements Factory<RoleAssignmentDao> {
  @Override
  public RoleAssignmentDao get() {
    return roleAssignmentDao();
  }

  public static PersistenceModule_RoleAssignmentDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RoleAssignmentDao roleAssignmentDao() {
    // A null from the module turns into a NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.roleAssignmentDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_RoleAssignmentDaoFactory INSTANCE =
        new PersistenceModule_RoleAssignmentDaoFactory();
  }
}
