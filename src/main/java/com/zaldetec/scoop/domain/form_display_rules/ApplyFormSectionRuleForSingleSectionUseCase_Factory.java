/*
 * Builds the use case that applies form section rules to one section, combining a
 * FormDisplayRuleSolver with the use case that handles that section's body elements. Each get
 * pulls one value from each provider and constructs a new instance, so nothing is cached here.
 * ApplyFormSectionRuleForSectionBodyElementsUseCase_Factory also takes a solver provider, so when
 * it backs the second provider, a single get can ask for a solver twice.
 */
package com.zaldetec.scoop.domain.form_display_rules;

import com.zaldetec.scoop.domain.form_display_rules.engine.FormDisplayRuleSolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplyFormSectionRuleForSingleSectionUseCase_Factory implements Factory<ApplyFormSectionRuleForSingleSectionUseCase> {
  private final Provider<FormDisplayRuleSolver> formDisplayRuleSolverProvider;

  private final Provider<ApplyFormSectionRuleForSectionBodyElementsUseCase> applyFormSectionRuleForSectionBodyElementsUseCaseProvider;

  public ApplyFormSectionRuleForSingleSectionUseCase_Factory(
      Provider<FormDisplayRuleSolver> formDisplayRuleSolverProvider,
      Provider<ApplyFormSectionRuleForSectionBodyElementsUseCase> applyFormSectionRuleForSectionBodyElementsUseCaseProvider) {
    this.formDisplayRuleSolverProvider = formDisplayRuleSolverProvider;
    this.applyFormSectionRuleForSectionBodyElementsUseCaseProvider = applyFormSectionRuleForSectionBodyElementsUseCaseProvider;
  }

  /**
   * On every call, the solver provider is queried first and the body-elements provider second.
   */
  @Override
  public ApplyFormSectionRuleForSingleSectionUseCase get() {
    return newInstance(formDisplayRuleSolverProvider.get(), applyFormSectionRuleForSectionBodyElementsUseCaseProvider.get());
  }

  public static ApplyFormSectionRuleForSingleSectionUseCase_Factory create(
      Provider<FormDisplayRuleSolver> formDisplayRuleSolverProvider,
      Provider<ApplyFormSectionRuleForSectionBodyElementsUseCase> applyFormSectionRuleForSectionBodyElementsUseCaseProvider) {
    return new ApplyFormSectionRuleForSingleSectionUseCase_Factory(formDisplayRuleSolverProvider, applyFormSectionRuleForSectionBodyElementsUseCaseProvider);
  }

  /**
   * Direct path for callers that already hold a solver and a body-elements use case; get delegates
   * here after resolving both.
   */
  public static ApplyFormSectionRuleForSingleSectionUseCase newInstance(
      FormDisplayRuleSolver formDisplayRuleSolver,
      ApplyFormSectionRuleForSectionBodyElementsUseCase applyFormSectionRuleForSectionBodyElementsUseCase) {
    return new ApplyFormSectionRuleForSingleSectionUseCase(formDisplayRuleSolver, applyFormSectionRuleForSectionBodyElementsUseCase);
  }
}
