/*
 * Dagger factory that wraps a CrewMemberDao provider and builds a CrewLocalDataSource around the
 * DAO it yields; get asks the provider for the DAO on each call, while newInstance takes one
 * directly.
 */
package com.zaldetec.scoop.infrastructure.crew;

import com.zaldetec.scoop.models.CrewMemberDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrewLocalDataSource_Factory implements Factory<CrewLocalDataSource> {
  private final Provider<CrewMemberDao> crewMemberDaoProvider;

  public CrewLocalDataSource_Factory(Provider<CrewMemberDao> crewMemberDaoProvider) {
    this.crewMemberDaoProvider = crewMemberDaoProvider;
  }

  @Override
  public CrewLocalDataSource get() {
    return newInstance(crewMemberDaoProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get runs.
   */
  public static CrewLocalDataSource_Factory create(Provider<CrewMemberDao> crewMemberDaoProvider) {
    return new CrewLocalDataSource_Factory(crewMemberDaoProvider);
  }

  public static CrewLocalDataSource newInstance(CrewMemberDao crewMemberDao) {
    return new CrewLocalDataSource(crewMemberDao);
  }
}
