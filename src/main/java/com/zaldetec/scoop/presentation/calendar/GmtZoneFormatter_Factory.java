/*
 * Provides a new GmtZoneFormatter on every get(). The factory itself keeps no state, so create()
 * returns a single shared instance that InstanceHolder initializes lazily on first access.
 */
package com.zaldetec.scoop.presentation.calendar;

import dagger.internal.Factory;

public final class GmtZoneFormatter_Factory implements Factory<GmtZoneFormatter> {
  @Override
  public GmtZoneFormatter get() {
    return newInstance();
  }

  public static GmtZoneFormatter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GmtZoneFormatter newInstance() {
    return new GmtZoneFormatter();
  }

  private static final class InstanceHolder {
    private static final GmtZoneFormatter_Factory INSTANCE = new GmtZoneFormatter_Factory();
  }
}
