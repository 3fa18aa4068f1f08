/*
 * Supplies the OkHttpClient binding by handing the Set of interceptors and the Flipper interceptor
 * to AuthModule.INSTANCE.httpClient. Both inputs come from providers resolved on each get(), and
 * the static httpClient method lets the component call the module directly without this factory.
 */
package com.zaldetec.scoop.injection.modules;

import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class AuthModule_HttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Set<Interceptor>> interceptorsProvider;

  private final Provider<FlipperOkhttpInterceptor> flipperOkhttpInterceptorProvider;

  public AuthModule_HttpClientFactory(Provider<Set<Interceptor>> interceptorsProvider,
      Provider<FlipperOkhttpInterceptor> flipperOkhttpInterceptorProvider) {
    this.interceptorsProvider = interceptorsProvider;
    this.flipperOkhttpInterceptorProvider = flipperOkhttpInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return httpClient(interceptorsProvider.get(), flipperOkhttpInterceptorProvider.get());
  }

  public static AuthModule_HttpClientFactory create(
      Provider<Set<Interceptor>> interceptorsProvider,
      Provider<FlipperOkhttpInterceptor> flipperOkhttpInterceptorProvider) {
    return new AuthModule_HttpClientFactory(interceptorsProvider, flipperOkhttpInterceptorProvider);
  }

  public static OkHttpClient httpClient(Set<Interceptor> interceptors,
      FlipperOkhttpInterceptor flipperOkhttpInterceptor) {
    // The result is null-checked, so a module method returning null fails at injection time rather
    // than later at a call site.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.httpClient(interceptors, flipperOkhttpInterceptor));
  }
}
