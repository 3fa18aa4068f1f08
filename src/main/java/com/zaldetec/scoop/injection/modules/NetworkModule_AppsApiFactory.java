/*
 * Turns a Retrofit instance into an AppsApi by calling NetworkModule.appsApi. The Retrofit is
 * fetched from its provider on every get(), and a null result from the module fails fast with a
 * NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.infrastructure.apps.AppsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_AppsApiFactory implements Factory<AppsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_AppsApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppsApi get() {
    // The Retrofit is resolved at call time, so whichever Retrofit binding the provider is wired
    // to decides the base URL and client this API uses.
    return appsApi(module, retrofitProvider.get());
  }

  public static NetworkModule_AppsApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_AppsApiFactory(module, retrofitProvider);
  }

  public static AppsApi appsApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.appsApi(retrofit));
  }
}
