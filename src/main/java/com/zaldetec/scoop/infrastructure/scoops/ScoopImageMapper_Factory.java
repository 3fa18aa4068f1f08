/*
 * Supplies ScoopImageMapper objects through Dagger's Factory interface. get builds a new mapper on
 * every call, while create hands back one shared factory.
 */
package com.zaldetec.scoop.infrastructure.scoops;

import dagger.internal.Factory;

public final class ScoopImageMapper_Factory implements Factory<ScoopImageMapper> {
  @Override
  public ScoopImageMapper get() {
    return newInstance();
  }

  public static ScoopImageMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScoopImageMapper newInstance() {
    return new ScoopImageMapper();
  }

  /**
   * JVM class initialization sets INSTANCE once, lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final ScoopImageMapper_Factory INSTANCE = new ScoopImageMapper_Factory();
  }
}
