/*
 * Builds PermissionsLocalDataSource objects for Dagger from a PermissionSchemeDao and a Moshi
 * instance. The factory holds only providers; get() resolves the dao first, then Moshi, and hands
 * both to newInstance(), which calls the constructor in the same parameter order.
 */
package com.zaldetec.scoop.infrastructure.permissions;

import com.squareup.moshi.Moshi;
import com.zaldetec.scoop.models.PermissionSchemeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsLocalDataSource_Factory implements Factory<PermissionsLocalDataSource> {
  private final Provider<PermissionSchemeDao> permissionSchemeDaoProvider;

  private final Provider<Moshi> moshiProvider;

  public PermissionsLocalDataSource_Factory(
      Provider<PermissionSchemeDao> permissionSchemeDaoProvider,
      Provider<Moshi> moshiProvider) {
    this.permissionSchemeDaoProvider = permissionSchemeDaoProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PermissionsLocalDataSource get() {
    // Each call resolves both providers again and returns a new data source; any sharing of the
    // dao or Moshi comes from the providers' own bindings.
    return newInstance(permissionSchemeDaoProvider.get(), moshiProvider.get());
  }

  public static PermissionsLocalDataSource_Factory create(
      Provider<PermissionSchemeDao> permissionSchemeDaoProvider, Provider<Moshi> moshiProvider) {
    return new PermissionsLocalDataSource_Factory(permissionSchemeDaoProvider, moshiProvider);
  }

  public static PermissionsLocalDataSource newInstance(
      PermissionSchemeDao permissionSchemeDao, Moshi moshi) {
    return new PermissionsLocalDataSource(permissionSchemeDao, moshi);
  }
}
