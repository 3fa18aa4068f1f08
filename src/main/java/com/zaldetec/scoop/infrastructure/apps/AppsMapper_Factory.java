/*
 * Dagger factory for AppsMapper, which has no dependencies; create returns one lazily built shared
 * factory, and every get constructs a new mapper.
 */
package com.zaldetec.scoop.infrastructure.apps;

import dagger.internal.Factory;

public final class AppsMapper_Factory implements Factory<AppsMapper> {
  @Override
  public AppsMapper get() {
    return newInstance();
  }

  public static AppsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppsMapper newInstance() {
    return new AppsMapper();
  }

  private static final class InstanceHolder {
    private static final AppsMapper_Factory INSTANCE = new AppsMapper_Factory();
  }
}
