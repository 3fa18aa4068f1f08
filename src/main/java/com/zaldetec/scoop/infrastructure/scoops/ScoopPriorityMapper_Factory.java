/*
 * Supplies ScoopPriorityMapper objects through Dagger's Factory interface, with get and
 * newInstance calling the no-argument constructor each time.
 */
package com.zaldetec.scoop.infrastructure.scoops;

import dagger.internal.Factory;

public final class ScoopPriorityMapper_Factory implements Factory<ScoopPriorityMapper> {
  @Override
  public ScoopPriorityMapper get() {
    return newInstance();
  }

  public static ScoopPriorityMapper_Factory create() {
    // Every call returns the same factory, which the holder class below creates on first use.
    return InstanceHolder.INSTANCE;
  }

  public static ScoopPriorityMapper newInstance() {
    return new ScoopPriorityMapper();
  }

  private static final class InstanceHolder {
    private static final ScoopPriorityMapper_Factory INSTANCE = new ScoopPriorityMapper_Factory();
  }
}
