/*
 * Re-exposes an HttpLoggingInterceptor as a plain OkHttp Interceptor by passing it through
 * NetworkModule.loggingInterceptorToSet. The logging interceptor is fetched from its provider on
 * each get(), and the module's result is checked for null.
 */
package com.zaldetec.scoop.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_LoggingInterceptorToSetFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public NetworkModule_LoggingInterceptorToSetFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public Interceptor get() {
    // The output is the general Interceptor type, the element type of the Set<Interceptor> that
    // NetworkModule_HttpClientFactory takes, while the input keeps the concrete logging type.
    return loggingInterceptorToSet(module, httpLoggingInterceptorProvider.get());
  }

  public static NetworkModule_LoggingInterceptorToSetFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new NetworkModule_LoggingInterceptorToSetFactory(module, httpLoggingInterceptorProvider);
  }

  public static Interceptor loggingInterceptorToSet(NetworkModule instance,
      HttpLoggingInterceptor httpLoggingInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.loggingInterceptorToSet(httpLoggingInterceptor));
  }
}
