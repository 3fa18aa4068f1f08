/*
 * Supplies the OkHttp Interceptor returned by the module's versionInterceptor method; it needs no
 * other inputs, so get simply calls the module again each time.
 */
package com.zaldetec.scoop.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_VersionInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_VersionInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return versionInterceptor(module);
  }

  public static NetworkModule_VersionInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_VersionInterceptorFactory(module);
  }

  public static Interceptor versionInterceptor(NetworkModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.versionInterceptor());
  }
}
