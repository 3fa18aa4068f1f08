/*
 * Builds RolesLocalDataSource objects for Dagger from a RoleDao, a RoleAssignmentDao and a
 * RoleToEntityMapper. Only providers are stored, so nothing is resolved until get(), which fetches
 * the three values left to right and passes them to newInstance().
 */
package com.zaldetec.scoop.infrastructure.roles;

import com.zaldetec.scoop.models.RoleAssignmentDao;
import com.zaldetec.scoop.models.RoleDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RolesLocalDataSource_Factory implements Factory<RolesLocalDataSource> {
  private final Provider<RoleDao> roleDaoProvider;

  private final Provider<RoleAssignmentDao> roleAssignmentDaoProvider;

  private final Provider<RoleToEntityMapper> mapperProvider;

  public RolesLocalDataSource_Factory(Provider<RoleDao> roleDaoProvider,
      Provider<RoleAssignmentDao> roleAssignmentDaoProvider,
      Provider<RoleToEntityMapper> mapperProvider) {
    this.roleDaoProvider = roleDaoProvider;
    this.roleAssignmentDaoProvider = roleAssignmentDaoProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RolesLocalDataSource get() {
    // Java evaluates arguments in order, so the role dao is resolved before the assignment dao and
    // the mapper; a provider that throws stops construction before the later providers run.
    return newInstance(roleDaoProvider.get(), roleAssignmentDaoProvider.get(), mapperProvider.get());
  }

  public static RolesLocalDataSource_Factory create(Provider<RoleDao> roleDaoProvider,
      Provider<RoleAssignmentDao> roleAssignmentDaoProvider,
      Provider<RoleToEntityMapper> mapperProvider) {
    return new RolesLocalDataSource_Factory(roleDaoProvider, roleAssignmentDaoProvider, mapperProvider);
  }

  public static RolesLocalDataSource newInstance(RoleDao roleDao,
      RoleAssignmentDao roleAssignmentDao, RoleToEntityMapper mapper) {
    return new RolesLocalDataSource(roleDao, roleAssignmentDao, mapper);
  }
}
