/*
 * Supplies GenerateLabelsForScoopUseCase for Dagger. The use case needs no dependencies, so this
 * factory keeps no providers and a single shared factory instance is enough.
 */
package com.zaldetec.scoop.domain.scoops;

import dagger.internal.Factory;

public final class GenerateLabelsForScoopUseCase_Factory implements Factory<GenerateLabelsForScoopUseCase> {
  @Override
  public GenerateLabelsForScoopUseCase get() {
    return newInstance();
  }

  /**
   * Returns the same factory on every call, unlike the other factories whose create builds a new
   * one.
   */
  public static GenerateLabelsForScoopUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GenerateLabelsForScoopUseCase newInstance() {
    return new GenerateLabelsForScoopUseCase();
  }

  /**
   * Holder-class idiom: the JVM initializes this nested class on first access, so INSTANCE is
   * created lazily, exactly once, the first time create runs.
   */
  private static final class InstanceHolder {
    private static final GenerateLabelsForScoopUseCase_Factory INSTANCE = new GenerateLabelsForScoopUseCase_Factory();
  }
}
