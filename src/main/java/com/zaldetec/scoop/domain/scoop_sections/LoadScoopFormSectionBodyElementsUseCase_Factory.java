/*
 * Builds LoadScoopFormSectionBodyElementsUseCase objects for Dagger by keeping one Provider per
 * constructor dependency and resolving them only on demand. The factory is made through its
 * constructor or through create with four providers. get then pulls a section repository, the
 * single-section rule use case, a scoring calculator and a progress calculator, and passes them to
 * newInstance. newInstance can also be called directly with objects that are already built,
 * without using the providers.
 */
package com.zaldetec.scoop.domain.scoop_sections;

import com.zaldetec.scoop.domain.form_display_rules.ApplyFormSectionRuleForSingleSectionUseCase;
import com.zaldetec.scoop.domain.form_progress.ProgressCalculator;
import com.zaldetec.scoop.util.scoring.ScoringCalculator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadScoopFormSectionBodyElementsUseCase_Factory implements Factory<LoadScoopFormSectionBodyElementsUseCase> {
  /**
   * Stored as a Provider, not as a repository, so the repository is requested from it on each get
   * call instead of being fixed when the factory is built.
   */
  private final Provider<ScoopSectionRepository> scoopSectionRepositoryProvider;

  private final Provider<ApplyFormSectionRuleForSingleSectionUseCase> applyFormSectionRuleForSingleSectionUseCaseProvider;

  private final Provider<ScoringCalculator> scoringCalculatorProvider;

  private final Provider<ProgressCalculator> progressCalculatorProvider;

  /**
   * Only stores the four providers and invokes none of them, so building the factory creates no
   * dependency.
   */
  public LoadScoopFormSectionBodyElementsUseCase_Factory(
      Provider<ScoopSectionRepository> scoopSectionRepositoryProvider,
      Provider<ApplyFormSectionRuleForSingleSectionUseCase> applyFormSectionRuleForSingleSectionUseCaseProvider,
      Provider<ScoringCalculator> scoringCalculatorProvider,
      Provider<ProgressCalculator> progressCalculatorProvider) {
    this.scoopSectionRepositoryProvider = scoopSectionRepositoryProvider;
    this.applyFormSectionRuleForSingleSectionUseCaseProvider = applyFormSectionRuleForSingleSectionUseCaseProvider;
    this.scoringCalculatorProvider = scoringCalculatorProvider;
    this.progressCalculatorProvider = progressCalculatorProvider;
  }

  @Override
  public LoadScoopFormSectionBodyElementsUseCase get() {
    return newInstance(scoopSectionRepositoryProvider.get(), applyFormSectionRuleForSingleSectionUseCaseProvider.get(), scoringCalculatorProvider.get(), progressCalculatorProvider.get());
  }

  /**
   * Static counterpart of the constructor: each call returns a new factory that wraps the given
   * providers.
   */
  public static LoadScoopFormSectionBodyElementsUseCase_Factory create(
      Provider<ScoopSectionRepository> scoopSectionRepositoryProvider,
      Provider<ApplyFormSectionRuleForSingleSectionUseCase> applyFormSectionRuleForSingleSectionUseCaseProvider,
      Provider<ScoringCalculator> scoringCalculatorProvider,
      Provider<ProgressCalculator> progressCalculatorProvider) {
    return new LoadScoopFormSectionBodyElementsUseCase_Factory(scoopSectionRepositoryProvider, applyFormSectionRuleForSingleSectionUseCaseProvider, scoringCalculatorProvider, progressCalculatorProvider);
  }

  /**
   * Passes its arguments straight to the use case constructor in the same order.
   */
  public static LoadScoopFormSectionBodyElementsUseCase newInstance(
      ScoopSectionRepository scoopSectionRepository,
      ApplyFormSectionRuleForSingleSectionUseCase applyFormSectionRuleForSingleSectionUseCase,
      ScoringCalculator scoringCalculator, ProgressCalculator progressCalculator) {
    return new LoadScoopFormSectionBodyElementsUseCase(scoopSectionRepository, applyFormSectionRuleForSingleSectionUseCase, scoringCalculator, progressCalculator);
  }
}
