/*
 * Supplies a MediaFilesApi by passing a Retrofit instance to the module's mediaFilesApi method.
 * The static create method builds the factory. The static mediaFilesApi method lets a caller that
 * already has a module and a Retrofit run the same provision without a factory object.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.infrastructure.mediafiles.MediaFilesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_MediaFilesApiFactory implements Factory<MediaFilesApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_MediaFilesApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MediaFilesApi get() {
    // The Retrofit provider is queried on every get call, so whether the same Retrofit is reused
    // depends on that provider.
    return mediaFilesApi(module, retrofitProvider.get());
  }

  public static NetworkModule_MediaFilesApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_MediaFilesApiFactory(module, retrofitProvider);
  }

  public static MediaFilesApi mediaFilesApi(NetworkModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // binding fails here instead of at a later use site.
    return Preconditions.checkNotNullFromProvides(instance.mediaFilesApi(retrofit));
  }
}
