/*
 * Supplies WeekDateFormatter objects with no arguments. get and newInstance each build a new
 * formatter, while create always returns one shared factory.
 */
package com.zaldetec.scoop.presentation.calendar;

import dagger.internal.Factory;

public final class WeekDateFormatter_Factory implements Factory<WeekDateFormatter> {
  @Override
  public WeekDateFormatter get() {
    return newInstance();
  }

  public static WeekDateFormatter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WeekDateFormatter newInstance() {
    return new WeekDateFormatter();
  }

  /**
   * The JVM builds INSTANCE once, when create first reads it.
   */
  private static final class InstanceHolder {
    private static final WeekDateFormatter_Factory INSTANCE = new WeekDateFormatter_Factory();
  }
}
