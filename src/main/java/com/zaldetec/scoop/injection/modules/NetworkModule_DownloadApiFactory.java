/*
 * Builds a FileDownloadApi from a Retrofit by delegating to NetworkModule.downloadApi. The
 * Retrofit is resolved only when get() is called, and a null result is rejected with a
 * NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_DownloadApiFactory implements Factory<FileDownloadApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_DownloadApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FileDownloadApi get() {
    // Any Retrofit binding can be wired into retrofitProvider, and
    // NetworkModule_DownloadRetrofitFactory in this package produces that type. The Retrofit
    // chosen decides the URL, client and adapters this API works through.
    return downloadApi(module, retrofitProvider.get());
  }

  public static NetworkModule_DownloadApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_DownloadApiFactory(module, retrofitProvider);
  }

  public static FileDownloadApi downloadApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.downloadApi(retrofit));
  }
}
