/*
 * Supplies LocationSettingsManager objects, which take no dependencies. create() returns one
 * shared factory, while get() builds a new manager on every call.
 */
package com.zaldetec.scoop.presentation.geolocation;

import dagger.internal.Factory;

public final class LocationSettingsManager_Factory implements Factory<LocationSettingsManager> {
  @Override
  public LocationSettingsManager get() {
    return newInstance();
  }

  public static LocationSettingsManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationSettingsManager newInstance() {
    return new LocationSettingsManager();
  }

  /**
   * Class initialization builds the shared factory once, on first use.
   */
  private static final class InstanceHolder {
    private static final LocationSettingsManager_Factory INSTANCE = new LocationSettingsManager_Factory();
  }
}
