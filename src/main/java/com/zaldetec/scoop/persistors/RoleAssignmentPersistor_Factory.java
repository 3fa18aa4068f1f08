/*
 * Builds RoleAssignmentPersistor instances from a RoleAssignmentDao provider. Each get call
 * resolves the provider once and hands the dao to newInstance.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.RoleAssignmentDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoleAssignmentPersistor_Factory implements Factory<RoleAssignmentPersistor> {
  private final Provider<RoleAssignmentDao> daoProvider;

  public RoleAssignmentPersistor_Factory(Provider<RoleAssignmentDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public RoleAssignmentPersistor get() {
    return newInstance(daoProvider.get());
  }

  public static RoleAssignmentPersistor_Factory create(Provider<RoleAssignmentDao> daoProvider) {
    return new RoleAssignmentPersistor_Factory(daoProvider);
  }

  /**
   * Constructs the persistor straight from a dao the caller supplies, with no provider lookup.
   */
  public static RoleAssignmentPersistor newInstance(RoleAssignmentDao dao) {
    return new RoleAssignmentPersistor(dao);
  }
}
