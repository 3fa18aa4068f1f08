/*
 * Supplies GroupGlobalFieldPersistor instances: get takes a GroupGlobalFieldDao from the held
 * provider and passes it to newInstance, which runs the constructor.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.GroupGlobalFieldDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupGlobalFieldPersistor_Factory implements Factory<GroupGlobalFieldPersistor> {
  private final Provider<GroupGlobalFieldDao> daoProvider;

  public GroupGlobalFieldPersistor_Factory(Provider<GroupGlobalFieldDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public GroupGlobalFieldPersistor get() {
    return newInstance(daoProvider.get());
  }

  /**
   * Static equivalent of the constructor; it returns a factory that has not yet resolved any dao.
   */
  public static GroupGlobalFieldPersistor_Factory create(Provider<GroupGlobalFieldDao> daoProvider) {
    return new GroupGlobalFieldPersistor_Factory(daoProvider);
  }

  public static GroupGlobalFieldPersistor newInstance(GroupGlobalFieldDao dao) {
    return new GroupGlobalFieldPersistor(dao);
  }
}
