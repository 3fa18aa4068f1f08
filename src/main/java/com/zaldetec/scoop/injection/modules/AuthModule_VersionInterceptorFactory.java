/*
 * Provides the version Interceptor from AuthModule.INSTANCE, null-checked, through a stateless
 * factory.
 */
package com.zaldetec.scoop.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class AuthModule_VersionInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return versionInterceptor();
  }

  /**
   * The factory holds no per-call state, so all callers share one instance held in InstanceHolder
   * and created on the first call.
   */
  public static AuthModule_VersionInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor versionInterceptor() {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.versionInterceptor());
  }

  private static final class InstanceHolder {
    private static final AuthModule_VersionInterceptorFactory INSTANCE = new AuthModule_VersionInterceptorFactory();
  }
}
