/*
 * Gives Dagger a new CalendarNavigator on each get() from a stateless factory. create() returns
 * one shared factory held in InstanceHolder, which the JVM initializes on first use.
 */
package com.zaldetec.scoop.presentation.calendar;

import dagger.internal.Factory;

public final class CalendarNavigator_Factory implements Factory<CalendarNavigator> {
  @Override
  public CalendarNavigator get() {
    return newInstance();
  }

  public static CalendarNavigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CalendarNavigator newInstance() {
    return new CalendarNavigator();
  }

  private static final class InstanceHolder {
    private static final CalendarNavigator_Factory INSTANCE = new CalendarNavigator_Factory();
  }
}
