/*
 * Supplies UuidProvider objects through Dagger's Factory interface: each get call builds a new
 * UuidProvider, while create always returns the one shared factory.
 */
package com.zaldetec.scoop.domain;

import dagger.internal.Factory;

public final class UuidProvider_Factory implements Factory<UuidProvider> {
  @Override
  public UuidProvider get() {
    return newInstance();
  }

  public static UuidProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UuidProvider newInstance() {
    return new UuidProvider();
  }

  private static final class InstanceHolder {
    private static final UuidProvider_Factory INSTANCE = new UuidProvider_Factory();
  }
}
