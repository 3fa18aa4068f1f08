/*
 * Supplies the OkHttp Interceptor returned by the module's oAuthInterceptor method; with no
 * dependencies, the factory holds only the module and calls it again on every get.
 */
package com.zaldetec.scoop.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_OAuthInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_OAuthInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return oAuthInterceptor(module);
  }

  public static NetworkModule_OAuthInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_OAuthInterceptorFactory(module);
  }

  public static Interceptor oAuthInterceptor(NetworkModule instance) {
    // Throws a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.oAuthInterceptor());
  }
}
