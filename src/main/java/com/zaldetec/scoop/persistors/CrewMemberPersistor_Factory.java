/*
 * Supplies CrewMemberPersistor instances: get pulls a CrewMemberDao from the provider and passes
 * it to newInstance, and create is a static shortcut for the constructor.
 */
package com.zaldetec.scoop.persistors;

import com.zaldetec.scoop.models.CrewMemberDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrewMemberPersistor_Factory implements Factory<CrewMemberPersistor> {
  /**
   * Resolved lazily, once per get call.
   */
  private final Provider<CrewMemberDao> daoProvider;

  public CrewMemberPersistor_Factory(Provider<CrewMemberDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public CrewMemberPersistor get() {
    return newInstance(daoProvider.get());
  }

  public static CrewMemberPersistor_Factory create(Provider<CrewMemberDao> daoProvider) {
    return new CrewMemberPersistor_Factory(daoProvider);
  }

  public static CrewMemberPersistor newInstance(CrewMemberDao dao) {
    return new CrewMemberPersistor(dao);
  }
}
