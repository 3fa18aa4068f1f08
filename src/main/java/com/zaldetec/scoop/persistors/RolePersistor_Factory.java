/*
 * Supplies RolePersistor objects: get takes a RoleDao from the provider stored at construction and
 * passes it to newInstance, so each call yields a new persistor.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.RoleDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RolePersistor_Factory implements Factory<RolePersistor> {
  /**
   * Queried once per get call, never in the constructor.
   */
  private final Provider<RoleDao> daoProvider;

  public RolePersistor_Factory(Provider<RoleDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public RolePersistor get() {
    return newInstance(daoProvider.get());
  }

  public static RolePersistor_Factory create(Provider<RoleDao> daoProvider) {
    return new RolePersistor_Factory(daoProvider);
  }

  public static RolePersistor newInstance(RoleDao dao) {
    return new RolePersistor(dao);
  }
}
