/*
 * Supplies ProgressCalculator objects, which need no dependencies; create() returns one shared
 * factory held in a lazily loaded nested class, while every get() still builds a new calculator.
 */
package com.zaldetec.scoop.domain.form_progress;

import dagger.internal.Factory;

public final class ProgressCalculator_Factory implements Factory<ProgressCalculator> {
  @Override
  public ProgressCalculator get() {
    return newInstance();
  }

  public static ProgressCalculator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProgressCalculator newInstance() {
    return new ProgressCalculator();
  }

  private static final class InstanceHolder {
    private static final ProgressCalculator_Factory INSTANCE = new ProgressCalculator_Factory();
  }
}
