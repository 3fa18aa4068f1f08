/*
 * Wraps NetworkModule.companyIdInterceptor() as a factory for an OkHttp Interceptor. It calls the
 * module on every get() without caching and turns a null return into a NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_CompanyIdInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_CompanyIdInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return companyIdInterceptor(module);
  }

  public static NetworkModule_CompanyIdInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_CompanyIdInterceptorFactory(module);
  }

  public static Interceptor companyIdInterceptor(NetworkModule instance) {
    // The static form lets wiring code get the interceptor from a module instance without building
    // the factory.
    return Preconditions.checkNotNullFromProvides(instance.companyIdInterceptor());
  }
}
