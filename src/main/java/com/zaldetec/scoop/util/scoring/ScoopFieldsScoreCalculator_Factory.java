package com.zaldetec.scoop.util.scoring;

import dagger.internal.Factory;

/**
 * Supplies ScoopFieldsScoreCalculator objects, which need no dependencies. create() always returns
 * one shared factory, while get() builds a new calculator on every call.
 */
public final class ScoopFieldsScoreCalculator_Factory implements Factory<ScoopFieldsScoreCalculator> {
  @Override
  public ScoopFieldsScoreCalculator get() {
    return newInstance();
  }

  public static ScoopFieldsScoreCalculator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScoopFieldsScoreCalculator newInstance() {
    return new ScoopFieldsScoreCalculator();
  }

  /**
   * The holder class is initialised by the JVM on the first call to create(), which makes the
   * single factory once without explicit locking.
   */
  private static final class InstanceHolder {
    private static final ScoopFieldsScoreCalculator_Factory INSTANCE = new ScoopFieldsScoreCalculator_Factory();
  }
}
