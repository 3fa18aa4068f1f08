/*
 * Produces LocationFileApplier objects with no dependencies. One shared factory is returned by
 * create(), while get() builds a new applier on each call.
 */
package com.zaldetec.scoop.infrastructure.mediafiles;

import dagger.internal.Factory;

public final class LocationFileApplier_Factory implements Factory<LocationFileApplier> {
  @Override
  public LocationFileApplier get() {
    return newInstance();
  }

  public static LocationFileApplier_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationFileApplier newInstance() {
    return new LocationFileApplier();
  }

  /**
   * Initialized lazily on the first create() call; JVM class initialization makes that single
   * construction thread-safe.
   */
  private static final class InstanceHolder {
    private static final LocationFileApplier_Factory INSTANCE = new LocationFileApplier_Factory();
  }
}
