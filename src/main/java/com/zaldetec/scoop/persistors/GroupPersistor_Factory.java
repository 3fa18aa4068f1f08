/*
 * Supplies GroupPersistor objects by taking a GroupEntityDao from the stored provider on each get
 * call and constructing the persistor around it through newInstance.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.GroupEntityDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupPersistor_Factory implements Factory<GroupPersistor> {
  private final Provider<GroupEntityDao> daoProvider;

  public GroupPersistor_Factory(Provider<GroupEntityDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public GroupPersistor get() {
    // There is no caching here; each call builds a new persistor.
    return newInstance(daoProvider.get());
  }

  public static GroupPersistor_Factory create(Provider<GroupEntityDao> daoProvider) {
    return new GroupPersistor_Factory(daoProvider);
  }

  public static GroupPersistor newInstance(GroupEntityDao dao) {
    return new GroupPersistor(dao);
  }
}
