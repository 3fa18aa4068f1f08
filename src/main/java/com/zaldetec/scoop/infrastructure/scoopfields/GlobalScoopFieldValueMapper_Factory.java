/*
 * Supplies GlobalScoopFieldValueMapper objects for Dagger; the mapper takes no dependencies, so
 * one shared factory serves every caller and get() builds a new mapper each time.
 */
package com.zaldetec.scoop.infrastructure.scoopfields;

import dagger.internal.Factory;

public final class GlobalScoopFieldValueMapper_Factory implements Factory<GlobalScoopFieldValueMapper> {
  @Override
  public GlobalScoopFieldValueMapper get() {
    return newInstance();
  }

  public static GlobalScoopFieldValueMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GlobalScoopFieldValueMapper newInstance() {
    return new GlobalScoopFieldValueMapper();
  }

  /**
   * Loaded on the first create() call.
   */
  private static final class InstanceHolder {
    private static final GlobalScoopFieldValueMapper_Factory INSTANCE = new GlobalScoopFieldValueMapper_Factory();
  }
}
