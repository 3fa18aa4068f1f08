/*
 * Supplies a GroupsRepository to the injection graph. It is built from a GroupsApi and five local
 * data sources: groups, users, companies, roles and data sources. The factory stores one Provider
 * per dependency. On each get() it resolves all six providers and passes the results to the static
 * provideGroupsRepository, which delegates to RepositoriesModule.INSTANCE. It keeps no other
 * state, and does not reuse a repository between calls.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.domain.groups.GroupsRepository;
import com.zaldetec.scoop.infrastructure.companies.CompaniesLocalDataSource;
import com.zaldetec.scoop.infrastructure.datasource.DataSourcesLocalDataSource;
import com.zaldetec.scoop.infrastructure.groups.GroupsApi;
import com.zaldetec.scoop.infrastructure.groups.GroupsLocalDataSource;
import com.zaldetec.scoop.infrastructure.roles.RolesLocalDataSource;
import com.zaldetec.scoop.infrastructure.users.UsersLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideGroupsRepositoryFactory implements Factory<GroupsRepository> {
  /**
   * The remote API dependency. The five fields that follow hold the local stores the repository
   * reads alongside it.
   */
  private final Provider<GroupsApi> groupsApiProvider;

  private final Provider<GroupsLocalDataSource> groupsLocalDataSourceProvider;

  private final Provider<UsersLocalDataSource> usersLocalDataSourceProvider;

  private final Provider<CompaniesLocalDataSource> companiesLocalDataSourceProvider;

  private final Provider<RolesLocalDataSource> rolesLocalDataSourceProvider;

  private final Provider<DataSourcesLocalDataSource> dataSourcesLocalDataSourceProvider;

  /**
   * The constructor only stores the providers. No dependency is resolved until get() runs.
   */
  public RepositoriesModule_ProvideGroupsRepositoryFactory(Provider<GroupsApi> groupsApiProvider,
      Provider<GroupsLocalDataSource> groupsLocalDataSourceProvider,
      Provider<UsersLocalDataSource> usersLocalDataSourceProvider,
      Provider<CompaniesLocalDataSource> companiesLocalDataSourceProvider,
      Provider<RolesLocalDataSource> rolesLocalDataSourceProvider,
      Provider<DataSourcesLocalDataSource> dataSourcesLocalDataSourceProvider) {
    this.groupsApiProvider = groupsApiProvider;
    this.groupsLocalDataSourceProvider = groupsLocalDataSourceProvider;
    this.usersLocalDataSourceProvider = usersLocalDataSourceProvider;
    this.companiesLocalDataSourceProvider = companiesLocalDataSourceProvider;
    this.rolesLocalDataSourceProvider = rolesLocalDataSourceProvider;
    this.dataSourcesLocalDataSourceProvider = dataSourcesLocalDataSourceProvider;
  }

  @Override
  public GroupsRepository get() {
    // Java evaluates arguments left to right, so each call resolves the API first, then groups,
    // users, companies, roles and data sources. That order matters only if one of those providers
    // has side effects on creation.
    return provideGroupsRepository(groupsApiProvider.get(), groupsLocalDataSourceProvider.get(), usersLocalDataSourceProvider.get(), companiesLocalDataSourceProvider.get(), rolesLocalDataSourceProvider.get(), dataSourcesLocalDataSourceProvider.get());
  }

  /**
   * Same as calling the constructor. The argument order must match the provideGroupsRepository
   * parameter order, because the providers are passed positionally.
   */
  public static RepositoriesModule_ProvideGroupsRepositoryFactory create(
      Provider<GroupsApi> groupsApiProvider,
      Provider<GroupsLocalDataSource> groupsLocalDataSourceProvider,
      Provider<UsersLocalDataSource> usersLocalDataSourceProvider,
      Provider<CompaniesLocalDataSource> companiesLocalDataSourceProvider,
      Provider<RolesLocalDataSource> rolesLocalDataSourceProvider,
      Provider<DataSourcesLocalDataSource> dataSourcesLocalDataSourceProvider) {
    return new RepositoriesModule_ProvideGroupsRepositoryFactory(groupsApiProvider, groupsLocalDataSourceProvider, usersLocalDataSourceProvider, companiesLocalDataSourceProvider, rolesLocalDataSourceProvider, dataSourcesLocalDataSourceProvider);
  }

  /**
   * Lets a caller build the repository from already resolved dependencies without going through
   * providers.
   */
  public static GroupsRepository provideGroupsRepository(GroupsApi groupsApi,
      GroupsLocalDataSource groupsLocalDataSource, UsersLocalDataSource usersLocalDataSource,
      CompaniesLocalDataSource companiesLocalDataSource,
      RolesLocalDataSource rolesLocalDataSource,
      DataSourcesLocalDataSource dataSourcesLocalDataSource) {
    // Throws a NullPointerException if the module returns null for the repository.
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.INSTANCE.provideGroupsRepository(groupsApi, groupsLocalDataSource, usersLocalDataSource, companiesLocalDataSource, rolesLocalDataSource, dataSourcesLocalDataSource));
  }
}
