/*
 * Builds a UserInfoRepository from a Moshi instance, the shared-preferences user info store, a
 * push token provider and the user info API, delegating to RepositoriesModule's
 * provideUserInfoRepository. get() resolves the four providers in parameter order and calls the
 * static provideUserInfoRepository, which checks that the module did not return null.
 */
package com.zaldetec.scoop.injection.modules;

import com.squareup.moshi.Moshi;
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository;
import com.zaldetec.scoop.infrastructure.authorization.PushTokenProvider;
import com.zaldetec.scoop.infrastructure.userinfo.SharedPrefsUserInfoStore;
import com.zaldetec.scoop.infrastructure.userinfo.UserInfoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideUserInfoRepositoryFactory implements Factory<UserInfoRepository> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<SharedPrefsUserInfoStore> userInfoStoreProvider;

  /**
   * This field is the injection provider, not the PushTokenProvider itself; get() calls it to
   * obtain the PushTokenProvider that is passed on.
   */
  private final Provider<PushTokenProvider> tokenProvider;

  private final Provider<UserInfoApi> userInfoApiProvider;

  public RepositoriesModule_ProvideUserInfoRepositoryFactory(Provider<Moshi> moshiProvider,
      Provider<SharedPrefsUserInfoStore> userInfoStoreProvider,
      Provider<PushTokenProvider> tokenProvider, Provider<UserInfoApi> userInfoApiProvider) {
    this.moshiProvider = moshiProvider;
    this.userInfoStoreProvider = userInfoStoreProvider;
    this.tokenProvider = tokenProvider;
    this.userInfoApiProvider = userInfoApiProvider;
  }

  @Override
  public UserInfoRepository get() {
    return provideUserInfoRepository(moshiProvider.get(), userInfoStoreProvider.get(), tokenProvider.get(), userInfoApiProvider.get());
  }

  public static RepositoriesModule_ProvideUserInfoRepositoryFactory create(
      Provider<Moshi> moshiProvider, Provider<SharedPrefsUserInfoStore> userInfoStoreProvider,
      Provider<PushTokenProvider> tokenProvider, Provider<UserInfoApi> userInfoApiProvider) {
    return new RepositoriesModule_ProvideUserInfoRepositoryFactory(moshiProvider, userInfoStoreProvider, tokenProvider, userInfoApiProvider);
  }

  public static UserInfoRepository provideUserInfoRepository(Moshi moshi,
      SharedPrefsUserInfoStore userInfoStore, PushTokenProvider tokenProvider,
      UserInfoApi userInfoApi) {
    // checkNotNullFromProvides turns a null result into a NullPointerException, so callers get
    // either a repository or an exception.
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.INSTANCE.provideUserInfoRepository(moshi, userInfoStore, tokenProvider, userInfoApi));
  }
}
