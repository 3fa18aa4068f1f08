/*
 * Supplies a Retrofit instance by gathering four inputs from their providers: a base HttpUrl, an
 * OkHttpClient, a CallAdapter.Factory and a Converter.Factory. These are passed to the module's
 * retrofit method. Each field holds one provider, and none is asked for a value until get runs.
 * The static retrofit method takes the same four values directly for callers that already hold
 * them.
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

public final class NetworkModule_RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  /**
   * Only stores the providers; the parameter order here must match the order create passes them
   * in, or values of the same Provider type could land in the wrong field.
   */
  public NetworkModule_RetrofitFactory(NetworkModule module, Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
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
    // Java evaluates the four provider calls left to right on every get, so the base URL is
    // resolved first and the converter factory last; with unscoped providers each call may build a
    // new client and new factories.
    return retrofit(module, baseUrlProvider.get(), okHttpClientProvider.get(), callAdapterFactoryProvider.get(), converterFactoryProvider.get());
  }

  public static NetworkModule_RetrofitFactory create(NetworkModule module,
      Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new NetworkModule_RetrofitFactory(module, baseUrlProvider, okHttpClientProvider, callAdapterFactoryProvider, converterFactoryProvider);
  }

  public static Retrofit retrofit(NetworkModule instance, HttpUrl baseUrl,
      OkHttpClient okHttpClient, CallAdapter.Factory callAdapterFactory,
      Converter.Factory converterFactory) {
    // A null Retrofit from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.retrofit(baseUrl, okHttpClient, callAdapterFactory, converterFactory));
  }
}
