/*
 * Supplies an HttpLoggingInterceptor by calling NetworkModule.loggingInterceptor() on each get(),
 * with a NullPointerException if the module returns null.
 */
package com.zaldetec.scoop.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // NetworkModule_DownloadHttpClientFactory and NetworkModule_LoggingInterceptorToSetFactory
    // both ask for this concrete HttpLoggingInterceptor type.
    return loggingInterceptor(module);
  }

  public static NetworkModule_LoggingInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_LoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor loggingInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.loggingInterceptor());
  }
}
