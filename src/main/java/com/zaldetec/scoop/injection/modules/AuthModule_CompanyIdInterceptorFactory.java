/*
 * Provides the company-id Interceptor with no inputs: create() returns one shared factory, and
 * every get() asks the static AuthModule.INSTANCE again, throwing if it returns null.
 */
package com.zaldetec.scoop.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class AuthModule_CompanyIdInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return companyIdInterceptor();
  }

  public static AuthModule_CompanyIdInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor companyIdInterceptor() {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.companyIdInterceptor());
  }

  /**
   * Holder class idiom: the JVM builds INSTANCE on the first create() call, lazily and without
   * locking.
   */
  private static final class InstanceHolder {
    private static final AuthModule_CompanyIdInterceptorFactory INSTANCE = new AuthModule_CompanyIdInterceptorFactory();
  }
}
