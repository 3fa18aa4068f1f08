/*
 * Supplies a DisplayConditionProcessor to Dagger's injection graph. get() forwards to the static
 * provideConditionProcessor, which asks the shared RepositoriesModule.INSTANCE for the processor.
 */
package com.zaldetec.scoop.injection.modules;

import com.zaldetec.scoop.infrastructure.form_display_rules.conditions.DisplayConditionProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideConditionProcessorFactory implements Factory<DisplayConditionProcessor> {
  @Override
  public DisplayConditionProcessor get() {
    return provideConditionProcessor();
  }

  public static RepositoriesModule_ProvideConditionProcessorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DisplayConditionProcessor provideConditionProcessor() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // injected code never receives a null processor.
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.INSTANCE.provideConditionProcessor());
  }

  /**
   * This holder class is initialized only when create() first touches it, and class initialization
   * runs once, so every create() call returns the same factory.
   */
  private static final class InstanceHolder {
    private static final RepositoriesModule_ProvideConditionProcessorFactory INSTANCE = new RepositoriesModule_ProvideConditionProcessorFactory();
  }
}
