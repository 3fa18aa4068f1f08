/*
 * Supplies an OkHttp Authenticator from the module's provideAuthenticator method, passing the
 * AuthService as a Lazy rather than as a ready instance. The module method therefore receives a
 * wrapper, and the AuthService is fetched only when that wrapper is first asked for its value.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.domain.authorization.AuthService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;

public final class NetworkModule_ProvideAuthenticatorFactory implements Factory<Authenticator> {
  private final NetworkModule module;

  private final Provider<AuthService> authServiceProvider;

  public NetworkModule_ProvideAuthenticatorFactory(NetworkModule module,
      Provider<AuthService> authServiceProvider) {
    this.module = module;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public Authenticator get() {
    // DoubleCheck.lazy wraps the provider so the AuthService is obtained at most once per Lazy, on
    // its first get, and cached after that; each call of this get makes a new Lazy, so the caching
    // does not carry across calls.
    return provideAuthenticator(module, DoubleCheck.lazy(authServiceProvider));
  }

  public static NetworkModule_ProvideAuthenticatorFactory create(NetworkModule module,
      Provider<AuthService> authServiceProvider) {
    return new NetworkModule_ProvideAuthenticatorFactory(module, authServiceProvider);
  }

  public static Authenticator provideAuthenticator(NetworkModule instance,
      Lazy<AuthService> authService) {
    // A null Authenticator from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticator(authService));
  }
}
