package com.zaldetec.scoop.util.scoring;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies ScoopSubsectionsScoreCalculator objects, each built around a field calculator. get()
 * pulls that calculator from the stored provider, create() wraps a provider in a new factory, and
 * newInstance() builds directly from a given calculator.
 */
public final class ScoopSubsectionsScoreCalculator_Factory implements Factory<ScoopSubsectionsScoreCalculator> {
  private final Provider<ScoopFieldsScoreCalculator> fieldCalculatorProvider;

  public ScoopSubsectionsScoreCalculator_Factory(
      Provider<ScoopFieldsScoreCalculator> fieldCalculatorProvider) {
    this.fieldCalculatorProvider = fieldCalculatorProvider;
  }

  @Override
  public ScoopSubsectionsScoreCalculator get() {
    // The provider is queried on each call, so whether subsection calculators share one field
    // calculator depends on that provider's scope.
    return newInstance(fieldCalculatorProvider.get());
  }

  public static ScoopSubsectionsScoreCalculator_Factory create(
      Provider<ScoopFieldsScoreCalculator> fieldCalculatorProvider) {
    return new ScoopSubsectionsScoreCalculator_Factory(fieldCalculatorProvider);
  }

  public static ScoopSubsectionsScoreCalculator newInstance(
      ScoopFieldsScoreCalculator fieldCalculator) {
    return new ScoopSubsectionsScoreCalculator(fieldCalculator);
  }
}
