package com.zaldetec.scoop.util.scoring;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies ScoringCalculator objects built from a field calculator and a subsections calculator.
 * get() pulls one of each from the stored providers and passes them to newInstance. create() and
 * the constructor only store the providers.
 */
public final class ScoringCalculator_Factory implements Factory<ScoringCalculator> {
  private final Provider<ScoopFieldsScoreCalculator> fieldCalculatorProvider;

  private final Provider<ScoopSubsectionsScoreCalculator> subsectionsCalculatorProvider;

  public ScoringCalculator_Factory(Provider<ScoopFieldsScoreCalculator> fieldCalculatorProvider,
      Provider<ScoopSubsectionsScoreCalculator> subsectionsCalculatorProvider) {
    this.fieldCalculatorProvider = fieldCalculatorProvider;
    this.subsectionsCalculatorProvider = subsectionsCalculatorProvider;
  }

  @Override
  public ScoringCalculator get() {
    // The field provider is asked first, then the subsections provider. The field calculator
    // passed here is a separate object from the one the subsections calculator received, unless
    // the providers hand back a shared instance.
    return newInstance(fieldCalculatorProvider.get(), subsectionsCalculatorProvider.get());
  }

  public static ScoringCalculator_Factory create(
      Provider<ScoopFieldsScoreCalculator> fieldCalculatorProvider,
      Provider<ScoopSubsectionsScoreCalculator> subsectionsCalculatorProvider) {
    return new ScoringCalculator_Factory(fieldCalculatorProvider, subsectionsCalculatorProvider);
  }

  /**
   * The argument order follows the ScoringCalculator constructor: field calculator first, then
   * subsections calculator.
   */
  public static ScoringCalculator newInstance(ScoopFieldsScoreCalculator fieldCalculator,
      ScoopSubsectionsScoreCalculator subsectionsCalculator) {
    return new ScoringCalculator(fieldCalculator, subsectionsCalculator);
  }
}
