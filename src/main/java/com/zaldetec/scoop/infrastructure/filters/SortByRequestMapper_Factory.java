/*
 * Supplies SortByRequestMapper objects, which take no dependencies, so the factory holds no state
 * and get() simply builds a new mapper per call.
 */
package com.zaldetec.scoop.infrastructure.filters;

import dagger.internal.Factory;

public final class SortByRequestMapper_Factory implements Factory<SortByRequestMapper> {
  @Override
  public SortByRequestMapper get() {
    return newInstance();
  }

  public static SortByRequestMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SortByRequestMapper newInstance() {
    return new SortByRequestMapper();
  }

  /**
   * Created lazily on the first create() call; JVM class initialization ensures only one INSTANCE
   * exists.
   */
  private static final class InstanceHolder {
    private static final SortByRequestMapper_Factory INSTANCE = new SortByRequestMapper_Factory();
  }
}
