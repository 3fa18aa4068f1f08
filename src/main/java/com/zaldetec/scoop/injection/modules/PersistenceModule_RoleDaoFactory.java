/*
 * Supplies a RoleDao to a Dagger graph by calling PersistenceModule.INSTANCE.roleDao() and
 * throwing if it returns null. create() always returns the single lazily built factory, since the
 * factory has no per-instance state.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.RoleDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_RoleDaoFactory implements Factory<RoleDao> {
  @Override
  public RoleDao get() {
    return roleDao();
  }

  public static PersistenceModule_RoleDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RoleDao roleDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.roleDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_RoleDaoFactory INSTANCE = new PersistenceModule_RoleDaoFactory();
  }
}
