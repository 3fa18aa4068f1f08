/*
 * Supplies ScoopMapper objects through Dagger's Factory interface. create always returns the
 * single factory held by the holder class, and get constructs a new ScoopMapper each time.
 */
package com.zaldetec.scoop.infrastructure.scoops;

import dagger.internal.Factory;

public final class ScoopMapper_Factory implements Factory<ScoopMapper> {
  @Override
  public ScoopMapper get() {
    return newInstance();
  }

  public static ScoopMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScoopMapper newInstance() {
    return new ScoopMapper();
  }

  private static final class InstanceHolder {
    private static final ScoopMapper_Factory INSTANCE = new ScoopMapper_Factory();
  }
}
