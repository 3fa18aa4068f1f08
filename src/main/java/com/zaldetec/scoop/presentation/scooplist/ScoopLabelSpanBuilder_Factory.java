/*
 * Supplies ScoopLabelSpanBuilder objects, which need no dependencies. The factory itself is one
 * shared instance, but get builds a new builder on each call.
 */
package com.zaldetec.scoop.presentation.scooplist;

import dagger.internal.Factory;

public final class ScoopLabelSpanBuilder_Factory implements Factory<ScoopLabelSpanBuilder> {
  @Override
  public ScoopLabelSpanBuilder get() {
    return newInstance();
  }

  public static ScoopLabelSpanBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScoopLabelSpanBuilder newInstance() {
    return new ScoopLabelSpanBuilder();
  }

  /**
   * Holder idiom: INSTANCE is made when create first touches this class, and JVM class
   * initialization makes that lazy and thread-safe without locks.
   */
  private static final class InstanceHolder {
    private static final ScoopLabelSpanBuilder_Factory INSTANCE = new ScoopLabelSpanBuilder_Factory();
  }
}
