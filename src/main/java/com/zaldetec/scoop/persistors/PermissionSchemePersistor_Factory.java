/*
 * Produces PermissionSchemePersistor objects for Dagger by fetching a PermissionSchemeDao from the
 * held provider inside get and passing it to newInstance, which runs the constructor.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.PermissionSchemeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionSchemePersistor_Factory implements Factory<PermissionSchemePersistor> {
  private final Provider<PermissionSchemeDao> daoProvider;

  public PermissionSchemePersistor_Factory(Provider<PermissionSchemeDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public PermissionSchemePersistor get() {
    // A new persistor is built on every call; whether the dao is shared is decided by the
    // provider.
    return newInstance(daoProvider.get());
  }

  public static PermissionSchemePersistor_Factory create(
      Provider<PermissionSchemeDao> daoProvider) {
    return new PermissionSchemePersistor_Factory(daoProvider);
  }

  public static PermissionSchemePersistor newInstance(PermissionSchemeDao dao) {
    return new PermissionSchemePersistor(dao);
  }
}
