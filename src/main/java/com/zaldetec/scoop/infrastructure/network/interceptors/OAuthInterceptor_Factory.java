/*
 * Supplies OAuthInterceptor objects for Dagger through one shared factory; get() builds a new
 * interceptor on every call.
 */
package com.zaldetec.scoop.infrastructure.network.interceptors;

import dagger.internal.Factory;

public final class OAuthInterceptor_Factory implements Factory<OAuthInterceptor> {
  @Override
  public OAuthInterceptor get() {
    return newInstance();
  }

  public static OAuthInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OAuthInterceptor newInstance() {
    return new OAuthInterceptor();
  }

  /**
   * Class initialization runs once, on first access, so every create() call returns this same
   * factory.
   */
  private static final class InstanceHolder {
    private static final OAuthInterceptor_Factory INSTANCE = new OAuthInterceptor_Factory();
  }
}
