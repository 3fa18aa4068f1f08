/*
 * Supplies SortScoopsUseCase objects through Dagger's Factory interface. get builds a new use case
 * on each call, and create always returns one factory held in a nested class that is loaded
 * lazily.
 */
package com.zaldetec.scoop.domain.filters;

import dagger.internal.Factory;

public final class SortScoopsUseCase_Factory implements Factory<SortScoopsUseCase> {
  @Override
  public SortScoopsUseCase get() {
    return newInstance();
  }

  public static SortScoopsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SortScoopsUseCase newInstance() {
    return new SortScoopsUseCase();
  }

  private static final class InstanceHolder {
    private static final SortScoopsUseCase_Factory INSTANCE = new SortScoopsUseCase_Factory();
  }
}
