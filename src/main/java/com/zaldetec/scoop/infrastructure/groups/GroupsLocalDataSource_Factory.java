/*
 * Builds GroupsLocalDataSource objects from four providers: GroupEntityDao, GroupMembershipDao,
 * GroupResponseToEntityMapper and GroupMembershipToEntityMapper. The constructor stores the
 * providers untouched. Each get() resolves them in declaration order and forwards the results to
 * newInstance, which calls the data source constructor. Callers that already hold the DAOs and
 * mappers can skip the factory and use newInstance.
 */
package com.zaldetec.scoop.infrastructure.groups;

import com.zaldetec.scoop.infrastructure.synchronization.GroupMembershipToEntityMapper;
import com.zaldetec.scoop.infrastructure.synchronization.GroupResponseToEntityMapper;
import com.zaldetec.scoop.models.GroupEntityDao;
import com.zaldetec.scoop.models.GroupMembershipDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupsLocalDataSource_Factory implements Factory<GroupsLocalDataSource> {
  /**
   * The providers are held unresolved, so the DAOs and mappers are fetched only when a data source
   * is requested.
   */
  private final Provider<GroupEntityDao> groupsDaoProvider;

  private final Provider<GroupMembershipDao> groupMembershipDaoProvider;

  private final Provider<GroupResponseToEntityMapper> groupsMapperProvider;

  private final Provider<GroupMembershipToEntityMapper> groupMembershipMapperProvider;

  public GroupsLocalDataSource_Factory(Provider<GroupEntityDao> groupsDaoProvider,
      Provider<GroupMembershipDao> groupMembershipDaoProvider,
      Provider<GroupResponseToEntityMapper> groupsMapperProvider,
      Provider<GroupMembershipToEntityMapper> groupMembershipMapperProvider) {
    this.groupsDaoProvider = groupsDaoProvider;
    this.groupMembershipDaoProvider = groupMembershipDaoProvider;
    this.groupsMapperProvider = groupsMapperProvider;
    this.groupMembershipMapperProvider = groupMembershipMapperProvider;
  }

  @Override
  public GroupsLocalDataSource get() {
    // Resolves all four providers on every call and returns a new GroupsLocalDataSource. Whether
    // the groups DAO or the mappers are shared between results depends only on the providers.
    return newInstance(groupsDaoProvider.get(), groupMembershipDaoProvider.get(), groupsMapperProvider.get(), groupMembershipMapperProvider.get());
  }

  public static GroupsLocalDataSource_Factory create(Provider<GroupEntityDao> groupsDaoProvider,
      Provider<GroupMembershipDao> groupMembershipDaoProvider,
      Provider<GroupResponseToEntityMapper> groupsMapperProvider,
      Provider<GroupMembershipToEntityMapper> groupMembershipMapperProvider) {
    // Returns a new factory each time; unlike the no-dependency factories, there is no shared
    // instance.
    return new GroupsLocalDataSource_Factory(groupsDaoProvider, groupMembershipDaoProvider, groupsMapperProvider, groupMembershipMapperProvider);
  }

  public static GroupsLocalDataSource newInstance(GroupEntityDao groupsDao,
      GroupMembershipDao groupMembershipDao, GroupResponseToEntityMapper groupsMapper,
      GroupMembershipToEntityMapper groupMembershipMapper) {
    // The DAOs come first and the mappers after them, matching the order in which get() resolves
    // its providers.
    return new GroupsLocalDataSource(groupsDao, groupMembershipDao, groupsMapper, groupMembershipMapper);
  }
}
