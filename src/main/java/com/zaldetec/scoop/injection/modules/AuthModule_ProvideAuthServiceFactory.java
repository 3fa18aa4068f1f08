/*
 * Assembles the AuthService binding from four dependencies: the authorization API, the two
 * shared-preferences stores and WorkManager. get() resolves the API and both stores at once but
 * hands WorkManager over as a Lazy, and the static provideAuthService forwards all four to
 * AuthModule.INSTANCE and rejects a null result.
 */
package com.zaldetec.scoop.injection.modules;

import androidx.work.WorkManager;

import com.zaldetec.scoop.domain.authorization.AuthService;
import com.zaldetec.scoop.domain.authorization.SharedPrefsAuthUserStore;
import com.zaldetec.scoop.infrastructure.authorization.AuthorizationApi;
import com.zaldetec.scoop.infrastructure.userinfo.SharedPrefsUserInfoStore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  /**
   * Wrapped rather than called in get(), so this provider is not touched until the service first
   * asks for WorkManager.
   */
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<AuthorizationApi> authApiProvider;

  private final Provider<SharedPrefsAuthUserStore> userStoreProvider;

  private final Provider<SharedPrefsUserInfoStore> userInfoStoreProvider;

  public AuthModule_ProvideAuthServiceFactory(Provider<WorkManager> workManagerProvider,
      Provider<AuthorizationApi> authApiProvider,
      Provider<SharedPrefsAuthUserStore> userStoreProvider,
      Provider<SharedPrefsUserInfoStore> userInfoStoreProvider) {
    this.workManagerProvider = workManagerProvider;
    this.authApiProvider = authApiProvider;
    this.userStoreProvider = userStoreProvider;
    this.userInfoStoreProvider = userInfoStoreProvider;
  }

  @Override
  public AuthService get() {
    // DoubleCheck.lazy calls workManagerProvider at most once per Lazy, on that Lazy's first
    // get(), and returns the same WorkManager afterwards; each AuthService this factory builds
    // gets a new Lazy.
    return provideAuthService(DoubleCheck.lazy(workManagerProvider), authApiProvider.get(), userStoreProvider.get(), userInfoStoreProvider.get());
  }

  public static AuthModule_ProvideAuthServiceFactory create(
      Provider<WorkManager> workManagerProvider, Provider<AuthorizationApi> authApiProvider,
      Provider<SharedPrefsAuthUserStore> userStoreProvider,
      Provider<SharedPrefsUserInfoStore> userInfoStoreProvider) {
    return new AuthModule_ProvideAuthServiceFactory(workManagerProvider, authApiProvider, userStoreProvider, userInfoStoreProvider);
  }

  /**
   * Takes Lazy<WorkManager> rather than a WorkManager, so callers must supply the deferral
   * themselves.
   */
  public static AuthService provideAuthService(Lazy<WorkManager> workManager,
      AuthorizationApi authApi, SharedPrefsAuthUserStore sharedPrefsAuthUserStore,
      SharedPrefsUserInfoStore sharedPrefsUserInfoStore) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideAuthService(workManager, authApi, sharedPrefsAuthUserStore, sharedPrefsUserInfoStore));
  }
}
