/*
 * Builds an OkHttpClient by calling NetworkModule.httpClient with a set of interceptors, an
 * Authenticator and a FlipperOkhttpInterceptor. All three inputs are resolved from providers when
 * get() runs. The module builds a fresh client each time, since nothing here holds on to it, and a
 * null client becomes a NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_HttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * The whole Set<Interceptor> comes from one provider. An empty set is passed through as it is,
   * and this class does not fix the order in which the set iterates.
   */
  private final Provider<Set<Interceptor>> interceptorsProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<FlipperOkhttpInterceptor> flipperOkhttpInterceptorProvider;

  public NetworkModule_HttpClientFactory(NetworkModule module,
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<FlipperOkhttpInterceptor> flipperOkhttpInterceptorProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.flipperOkhttpInterceptorProvider = flipperOkhttpInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Resolution order is the interceptor set, then the authenticator, then the Flipper
    // interceptor; if the set provider fails, neither of the others is asked.
    return httpClient(module, interceptorsProvider.get(), authenticatorProvider.get(), flipperOkhttpInterceptorProvider.get());
  }

  public static NetworkModule_HttpClientFactory create(NetworkModule module,
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<FlipperOkhttpInterceptor> flipperOkhttpInterceptorProvider) {
    return new NetworkModule_HttpClientFactory(module, interceptorsProvider, authenticatorProvider, flipperOkhttpInterceptorProvider);
  }

  public static OkHttpClient httpClient(NetworkModule instance, Set<Interceptor> interceptors,
      Authenticator authenticator, FlipperOkhttpInterceptor flipperOkhttpInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.httpClient(interceptors, authenticator, flipperOkhttpInterceptor));
  }
}
