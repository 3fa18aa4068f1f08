/*
 * Supplies DataSourceToEntityMapper objects that need no dependencies; each get builds a new
 * mapper through newInstance, and create returns a single shared factory.
 */
package com.zaldetec.scoop.infrastructure.synchronization;

import dagger.internal.Factory;

public final class DataSourceToEntityMapper_Factory implements Factory<DataSourceToEntityMapper> {
  @Override
  public DataSourceToEntityMapper get() {
    return newInstance();
  }

  public static DataSourceToEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataSourceToEntityMapper newInstance() {
    return new DataSourceToEntityMapper();
  }

  /**
   * The holder class delays building that factory until first use, and class loading makes the
   * step thread-safe.
   */
  private static final class InstanceHolder {
    private static final DataSourceToEntityMapper_Factory INSTANCE = new DataSourceToEntityMapper_Factory();
  }
}
