/*
 * Dagger factory for ChangeEntityNameMapper with no inputs: create hands out one shared factory
 * held lazily below, and get or newInstance each build a separate mapper object.
 */
package com.zaldetec.scoop.infrastructure.changes;

import dagger.internal.Factory;

public final class ChangeEntityNameMapper_Factory implements Factory<ChangeEntityNameMapper> {
  @Override
  public ChangeEntityNameMapper get() {
    return newInstance();
  }

  public static ChangeEntityNameMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChangeEntityNameMapper newInstance() {
    return new ChangeEntityNameMapper();
  }

  private static final class InstanceHolder {
    private static final ChangeEntityNameMapper_Factory INSTANCE = new ChangeEntityNameMapper_Factory();
  }
}
