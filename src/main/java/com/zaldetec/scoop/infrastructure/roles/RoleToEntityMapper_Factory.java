/*
 * Builds RoleToEntityMapper objects for Dagger, each wrapping the Moshi instance that the stored
 * provider returns at get() time.
 */
package com.zaldetec.scoop.infrastructure.roles;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoleToEntityMapper_Factory implements Factory<RoleToEntityMapper> {
  private final Provider<Moshi> moshiProvider;

  public RoleToEntityMapper_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public RoleToEntityMapper get() {
    return newInstance(moshiProvider.get());
  }

  public static RoleToEntityMapper_Factory create(Provider<Moshi> moshiProvider) {
    return new RoleToEntityMapper_Factory(moshiProvider);
  }

  /**
   * Direct construction path for callers that already hold a Moshi and need no provider.
   */
  public static RoleToEntityMapper newInstance(Moshi moshi) {
    return new RoleToEntityMapper(moshi);
  }
}
