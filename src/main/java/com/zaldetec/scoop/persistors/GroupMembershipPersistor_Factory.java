/*
 * Hands out GroupMembershipPersistor instances: each get call asks the GroupMembershipDao provider
 * for a dao and passes it to newInstance to construct a new persistor.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.GroupMembershipDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupMembershipPersistor_Factory implements Factory<GroupMembershipPersistor> {
  private final Provider<GroupMembershipDao> daoProvider;

  public GroupMembershipPersistor_Factory(Provider<GroupMembershipDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public GroupMembershipPersistor get() {
    return newInstance(daoProvider.get());
  }

  public static GroupMembershipPersistor_Factory create(Provider<GroupMembershipDao> daoProvider) {
    return new GroupMembershipPersistor_Factory(daoProvider);
  }

  /**
   * Usable without a factory when the caller already has a dao.
   */
  public static GroupMembershipPersistor newInstance(GroupMembershipDao dao) {
    return new GroupMembershipPersistor(dao);
  }
}
