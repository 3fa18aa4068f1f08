/*
 * Supplies a ScoopFieldsApi by passing a Retrofit instance, fetched from its provider on each get,
 * to the module's scoopFieldsApi method. The static scoopFieldsApi method runs the same provision
 * for a caller that already holds both the module and a Retrofit.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ScoopFieldsApiFactory implements Factory<ScoopFieldsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ScoopFieldsApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScoopFieldsApi get() {
    return scoopFieldsApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ScoopFieldsApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ScoopFieldsApiFactory(module, retrofitProvider);
  }

  public static ScoopFieldsApi scoopFieldsApi(NetworkModule instance, Retrofit retrofit) {
    // A null return from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.scoopFieldsApi(retrofit));
  }
}
