/*
 * Supplies ScoopFieldFailMessageProvider objects through Dagger's Factory interface. Both get and
 * newInstance build a new provider on every call, while create always returns one shared factory.
 */
package com.zaldetec.scoop.presentation.scoop_fields;

import dagger.internal.Factory;

public final class ScoopFieldFailMessageProvider_Factory implements Factory<ScoopFieldFailMessageProvider> {
  @Override
  public ScoopFieldFailMessageProvider get() {
    return newInstance();
  }

  public static ScoopFieldFailMessageProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScoopFieldFailMessageProvider newInstance() {
    return new ScoopFieldFailMessageProvider();
  }

  /**
   * The holder class defers building the shared factory until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final ScoopFieldFailMessageProvider_Factory INSTANCE = new ScoopFieldFailMessageProvider_Factory();
  }
}
