/*
 * Builds UserAuthenticator objects for Dagger, giving each one a Lazy handle to AuthService
 * instead of a resolved service.
 */
package com.zaldetec.scoop.infrastructure.network;

import com.zaldetec.scoop.domain.authorization.AuthService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAuthenticator_Factory implements Factory<UserAuthenticator> {
  private final Provider<AuthService> authServiceProvider;

  public UserAuthenticator_Factory(Provider<AuthService> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public UserAuthenticator get() {
    // DoubleCheck.lazy delays the AuthService lookup until first use and then caches the value;
    // each get() makes a new Lazy, so each authenticator keeps its own cache.
    return newInstance(DoubleCheck.lazy(authServiceProvider));
  }

  public static UserAuthenticator_Factory create(Provider<AuthService> authServiceProvider) {
    return new UserAuthenticator_Factory(authServiceProvider);
  }

  public static UserAuthenticator newInstance(Lazy<AuthService> authService) {
    return new UserAuthenticator(authService);
  }
}
