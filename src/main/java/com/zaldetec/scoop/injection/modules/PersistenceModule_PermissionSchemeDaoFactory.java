/*
 * Supplies PermissionSchemeDao. get() forwards to permissionSchemeDao(), which asks
 * PersistenceModule.INSTANCE for the DAO and passes it through checkNotNullFromProvides, so a null
 * becomes a NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.models.PermissionSchemeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_PermissionSchemeDaoFactory implements Factory<PermissionSchemeDao> {
  @Override
  public PermissionSchemeDao get() {
    return permissionSchemeDao();
  }

  public static PersistenceModule_PermissionSchemeDaoFactory create() {
    // Hands back the single shared factory, which has no fields of its own.
    return InstanceHolder.INSTANCE;
  }

  public static PermissionSchemeDao permissionSchemeDao() {
    return Preconditions.checkNotNullFromProvides(
        PersistenceModule.INSTANCE.permissionSchemeDao());
  }

  private static final class InstanceHolder {
    private static final PersistenceModule_PermissionSchemeDaoFactory INSTANCE = new PersistenceModule_PermissionSchemeDaoFactory();
  }
}
