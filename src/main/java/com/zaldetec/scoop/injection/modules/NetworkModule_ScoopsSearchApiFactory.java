/*
 * Supplies a ScoopsApi through the module's scoopsSearchApi method, handing it the Retrofit
 * obtained from the provider on each get. The factory holds only the module and that provider. The
 * static method can be used directly when a Retrofit is already at hand.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.infrastructure.network.scoops.ScoopsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ScoopsSearchApiFactory implements Factory<ScoopsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ScoopsSearchApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScoopsApi get() {
    return scoopsSearchApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ScoopsSearchApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ScoopsSearchApiFactory(module, retrofitProvider);
  }

  public static ScoopsApi scoopsSearchApi(NetworkModule instance, Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.scoopsSearchApi(retrofit));
  }
}
