/*
 * Builds the Retrofit binding from a base HttpUrl, an OkHttpClient, a call adapter factory and a
 * converter factory. get() resolves all four providers on each call and passes them in that order
 * to the static retrofit method, which forwards them to AuthModule.INSTANCE and fails on a null
 * result.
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

public final class AuthModule_RetrofitFactory implements Factory<Retrofit> {
  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public AuthModule_RetrofitFactory(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Because every provider is resolved on each call, a Retrofit built here has no link to
    // earlier ones; reuse depends on the scope the component puts around this factory.
    return retrofit(baseUrlProvider.get(), okHttpClientProvider.get(), callAdapterFactoryProvider.get(), converterFactoryProvider.get());
  }

  public static AuthModule_RetrofitFactory create(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new AuthModule_RetrofitFactory(baseUrlProvider, okHttpClientProvider, callAdapterFactoryProvider, converterFactoryProvider);
  }

  /**
   * Argument order matches get(): base URL, client, call adapter factory, converter factory.
   */
  public static Retrofit retrofit(HttpUrl baseUrl, OkHttpClient okHttpClient,
      CallAdapter.Factory callAdapterFactory, Converter.Factory converterFactory) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.retrofit(baseUrl, okHttpClient, callAdapterFactory, converterFactory));
  }
}
