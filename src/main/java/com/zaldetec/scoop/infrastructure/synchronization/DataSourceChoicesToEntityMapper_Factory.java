/*
 * Supplies DataSourceChoicesToEntityMapper objects to the injection framework; get delegates to
 * newInstance, which builds a new mapper each time, and create returns one shared factory.
 */
package com.zaldetec.scoop.infrastructure.synchronization;

import dagger.internal.Factory;

public final class DataSourceChoicesToEntityMapper_Factory implements Factory<DataSourceChoicesToEntityMapper> {
  @Override
  public DataSourceChoicesToEntityMapper get() {
    return newInstance();
  }

  public static DataSourceChoicesToEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataSourceChoicesToEntityMapper newInstance() {
    return new DataSourceChoicesToEntityMapper();
  }

  /**
   * The nested holder defers creating the shared factory until create first needs it, and class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final DataSourceChoicesToEntityMapper_Factory INSTANCE = new DataSourceChoicesToEntityMapper_Factory();
  }
}
