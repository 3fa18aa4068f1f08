/*
 * Supplies a UserInfoApi by passing the Retrofit from its provider to the module's userInfoApi
 * method. The provider is queried on every get. The static userInfoApi method can be called
 * directly with an existing module and Retrofit.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.infrastructure.userinfo.UserInfoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_UserInfoApiFactory implements Factory<UserInfoApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_UserInfoApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserInfoApi get() {
    return userInfoApi(module, retrofitProvider.get());
  }

  public static NetworkModule_UserInfoApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_UserInfoApiFactory(module, retrofitProvider);
  }

  public static UserInfoApi userInfoApi(NetworkModule instance, Retrofit retrofit) {
    // A null result from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.userInfoApi(retrofit));
  }
}
