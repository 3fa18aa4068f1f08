/*
 * Dagger factory for AutoDisposable, which needs no dependencies. One shared factory instance
 * serves every caller, while get() still returns a new AutoDisposable each time.
 */
package com.zaldetec.scoop.extensions;

import dagger.internal.Factory;

public final class AutoDisposable_Factory implements Factory<AutoDisposable> {
  @Override
  public AutoDisposable get() {
    return newInstance();
  }

  public static AutoDisposable_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AutoDisposable newInstance() {
    return new AutoDisposable();
  }

  private static final class InstanceHolder {
    private static final AutoDisposable_Factory INSTANCE = new AutoDisposable_Factory();
  }
}
