/*
 * Produces an OkHttpClient by passing a FlipperOkhttpInterceptor and an HttpLoggingInterceptor to
 * NetworkModule.downloadHttpClient. Both interceptors are fetched from providers when get() runs.
 * The module builds a client from them on each call, because nothing here keeps the result.
 */
package com.zaldetec.scoop.injection.modules;

import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_DownloadHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<FlipperOkhttpInterceptor> flipperOkhttpInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public NetworkModule_DownloadHttpClientFactory(NetworkModule module,
      Provider<FlipperOkhttpInterceptor> flipperOkhttpInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.flipperOkhttpInterceptorProvider = flipperOkhttpInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Flipper interceptor is requested before the logging one. Unlike
    // NetworkModule_HttpClientFactory, this path is given no interceptor set and no Authenticator,
    // only these two interceptors.
    return downloadHttpClient(module, flipperOkhttpInterceptorProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static NetworkModule_DownloadHttpClientFactory create(NetworkModule module,
      Provider<FlipperOkhttpInterceptor> flipperOkhttpInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new NetworkModule_DownloadHttpClientFactory(module, flipperOkhttpInterceptorProvider, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient downloadHttpClient(NetworkModule instance,
      FlipperOkhttpInterceptor flipperOkhttpInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    // A null client from the module raises a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.downloadHttpClient(flipperOkhttpInterceptor, httpLoggingInterceptor));
  }
}
