/*
 * Supplies a SyncApi by passing the Retrofit from its provider to the module's syncApi method. The
 * provider is asked again on every get, and no Retrofit is requested before the first call.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.infrastructure.sync.SyncApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_SyncApiFactory implements Factory<SyncApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_SyncApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SyncApi get() {
    return syncApi(module, retrofitProvider.get());
  }

  public static NetworkModule_SyncApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_SyncApiFactory(module, retrofitProvider);
  }

  public static SyncApi syncApi(NetworkModule instance, Retrofit retrofit) {
    // A null SyncApi from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.syncApi(retrofit));
  }
}
