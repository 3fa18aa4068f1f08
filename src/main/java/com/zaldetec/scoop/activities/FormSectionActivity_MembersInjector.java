/*
 * Assigns FormSectionActivity's two injected fields: injectMembers takes one value from each
 * Provider and writes it straight into the activity, vmFactory first, then scoringCalculator. The
 * static inject methods each set a single field, and create returns the same object as the
 * constructor.
 */
package com.zaldetec.scoop.activities;

import androidx.lifecycle.ViewModelProvider;

import com.zaldetec.scoop.util.scoring.LegacyScoringCalculator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormSectionActivity_MembersInjector implements MembersInjector<FormSectionActivity> {
  private final Provider<ViewModelProvider.Factory> vmFactoryProvider;

  private final Provider<LegacyScoringCalculator> scoringCalculatorProvider;

  public FormSectionActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<LegacyScoringCalculator> scoringCalculatorProvider) {
    this.vmFactoryProvider = vmFactoryProvider;
    this.scoringCalculatorProvider = scoringCalculatorProvider;
  }

  public static MembersInjector<FormSectionActivity> create(
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<LegacyScoringCalculator> scoringCalculatorProvider) {
    return new FormSectionActivity_MembersInjector(vmFactoryProvider, scoringCalculatorProvider);
  }

  @Override
  public void injectMembers(FormSectionActivity instance) {
    // get() is called once per injection; whether instances are shared across activities depends
    // on how the providers are scoped.
    injectVmFactory(instance, vmFactoryProvider.get());
    injectScoringCalculator(instance, scoringCalculatorProvider.get());
  }

  public static void injectVmFactory(FormSectionActivity instance,
      ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }

  public static void injectScoringCalculator(FormSectionActivity instance,
      LegacyScoringCalculator scoringCalculator) {
    instance.scoringCalculator = scoringCalculator;
  }
}
