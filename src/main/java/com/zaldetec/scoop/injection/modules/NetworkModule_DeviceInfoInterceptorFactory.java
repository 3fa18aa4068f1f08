/*
 * Wraps NetworkModule.deviceInfoInterceptor() as a factory for an OkHttp Interceptor. The module
 * is asked again on each get() with nothing cached, and a null return becomes a
 * NullPointerException.
 */
package com.zaldetec.scoop.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_DeviceInfoInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_DeviceInfoInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return deviceInfoInterceptor(module);
  }

  public static NetworkModule_DeviceInfoInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_DeviceInfoInterceptorFactory(module);
  }

  public static Interceptor deviceInfoInterceptor(NetworkModule instance) {
    // The static form lets wiring code get the interceptor straight from a module instance without
    // building the factory.
    return Preconditions.checkNotNullFromProvides(instance.deviceInfoInterceptor());
  }
}
