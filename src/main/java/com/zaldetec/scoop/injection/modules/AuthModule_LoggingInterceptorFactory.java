/*
 * Provides the logging Interceptor from AuthModule.INSTANCE; the factory takes no inputs, and
 * create() always hands back the same holder-held instance.
 */
package com.zaldetec.scoop.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class AuthModule_LoggingInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return loggingInterceptor();
  }

  public static AuthModule_LoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor loggingInterceptor() {
    // Throws on a null from the module, so the binding is never null.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.loggingInterceptor());
  }

  private static final class InstanceHolder {
    private static final AuthModule_LoggingInterceptorFactory INSTANCE = new AuthModule_LoggingInterceptorFactory();
  }
}
