/*
 * Turns a Retrofit into a LegacyGenericApi by delegating to NetworkModule.legacyGenericApi. The
 * Retrofit is fetched from its provider on every get(), and a null result from the module is
 * rejected with a NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.infrastructure.legacy.LegacyGenericApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_LegacyGenericApiFactory implements Factory<LegacyGenericApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_LegacyGenericApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LegacyGenericApi get() {
    // The Retrofit is resolved only at call time, so whichever Retrofit binding is wired into
    // retrofitProvider decides the base URL and client this API sends through.
    return legacyGenericApi(module, retrofitProvider.get());
  }

  public static NetworkModule_LegacyGenericApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_LegacyGenericApiFactory(module, retrofitProvider);
  }

  public static LegacyGenericApi legacyGenericApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.legacyGenericApi(retrofit));
  }
}
