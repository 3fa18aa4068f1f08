/*
 * Supplies a ReportsApi by passing the Retrofit from its provider to the module's reportsApi
 * method. The provider is queried on each get. The static reportsApi method can be called directly
 * with an existing module and Retrofit.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.infrastructure.reports.ReportsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ReportsApiFactory implements Factory<ReportsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ReportsApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReportsApi get() {
    return reportsApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ReportsApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ReportsApiFactory(module, retrofitProvider);
  }

  public static ReportsApi reportsApi(NetworkModule instance, Retrofit retrofit) {
    // A null ReportsApi from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.reportsApi(retrofit));
  }
}
