/*
 * Assembles a Retrofit by calling NetworkModule.downloadRetrofit with four inputs: a base HttpUrl,
 * an OkHttpClient, a CallAdapter.Factory and a Converter.Factory. Each input is pulled from its
 * own provider at get() time, so the Retrofit reflects whichever bindings the caller wired in, and
 * a new one is built on every call.
 */
package com.zaldetec.scoop.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_DownloadRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<HttpUrl> baseUrlProvider;

  /**
   * Two factories in this package produce an OkHttpClient, NetworkModule_HttpClientFactory and
   * NetworkModule_DownloadHttpClientFactory. Which one feeds this provider decides the
   * interceptors, and whether there is an authenticator, behind the resulting Retrofit.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public NetworkModule_DownloadRetrofitFactory(NetworkModule module,
      Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are asked left to right, base URL first and converter last; a failure in an
    // earlier one stops the later ones from running.
    return downloadRetrofit(module, baseUrlProvider.get(), okHttpClientProvider.get(), callAdapterFactoryProvider.get(), converterFactoryProvider.get());
  }

  public static NetworkModule_DownloadRetrofitFactory create(NetworkModule module,
      Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new NetworkModule_DownloadRetrofitFactory(module, baseUrlProvider, okHttpClientProvider, callAdapterFactoryProvider, converterFactoryProvider);
  }

  public static Retrofit downloadRetrofit(NetworkModule instance, HttpUrl baseUrl,
      OkHttpClient okHttpClient, CallAdapter.Factory callAdapterFactory,
      Converter.Factory converterFactory) {
    return Preconditions.checkNotNullFromProvides(instance.downloadRetrofit(baseUrl, okHttpClient, callAdapterFactory, converterFactory));
  }
}
