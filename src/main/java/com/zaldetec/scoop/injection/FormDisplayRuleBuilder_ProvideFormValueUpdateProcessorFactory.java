/*
 * Supplies a ScoopFieldUpdateProcessor by passing a ScoopFieldsLocalDataSource to
 * provideFormValueUpdateProcessor on FormDisplayRuleBuilder.INSTANCE. The data source comes from a
 * provider held by the factory and is resolved only when get is called. The static method serves
 * callers that already hold a data source.
 */
package com.zaldetec.scoop.injection;

import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource;
import com.zaldetec.scoop.infrastructure.scoopfields.updates.ScoopFieldUpdateProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FormDisplayRuleBuilder_ProvideFormValueUpdateProcessorFactory implements Factory<ScoopFieldUpdateProcessor> {
  private final Provider<ScoopFieldsLocalDataSource> scoopFieldLocalDataSourceProvider;

  public FormDisplayRuleBuilder_ProvideFormValueUpdateProcessorFactory(
      Provider<ScoopFieldsLocalDataSource> scoopFieldLocalDataSourceProvider) {
    this.scoopFieldLocalDataSourceProvider = scoopFieldLocalDataSourceProvider;
  }

  @Override
  public ScoopFieldUpdateProcessor get() {
    // Each get fetches the data source again and asks the builder for a processor built with it.
    return provideFormValueUpdateProcessor(scoopFieldLocalDataSourceProvider.get());
  }

  public static FormDisplayRuleBuilder_ProvideFormValueUpdateProcessorFactory create(
      Provider<ScoopFieldsLocalDataSource> scoopFieldLocalDataSourceProvider) {
    return new FormDisplayRuleBuilder_ProvideFormValueUpdateProcessorFactory(scoopFieldLocalDataSourceProvider);
  }

  public static ScoopFieldUpdateProcessor provideFormValueUpdateProcessor(
      ScoopFieldsLocalDataSource scoopFieldLocalDataSource) {
    // A null result from the builder method is rejected with an exception here instead of being
    // returned to the caller.
    return Preconditions.checkNotNullFromProvides(FormDisplayRuleBuilder.INSTANCE.provideFormValueUpdateProcessor(scoopFieldLocalDataSource));
  }
}
