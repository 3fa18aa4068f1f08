/*
 * Builds the use case that applies form section rules to section body elements. Each new instance
 * gets a FormDisplayRuleSolver taken from the provider on every get.
 * ApplyFormSectionRuleForSingleSectionUseCase_Factory receives instances of this use case through
 * a provider, which puts this factory at the bottom of that chain.
 */
package com.zaldetec.scoop.domain.form_display_rules;

import com.zaldetec.scoop.domain.form_display_rules.engine.FormDisplayRuleSolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplyFormSectionRuleForSectionBodyElementsUseCase_Factory implements Factory<ApplyFormSectionRuleForSectionBodyElementsUseCase> {
  private final Provider<FormDisplayRuleSolver> formDisplayRuleSolverProvider;

  public ApplyFormSectionRuleForSectionBodyElementsUseCase_Factory(
      Provider<FormDisplayRuleSolver> formDisplayRuleSolverProvider) {
    this.formDisplayRuleSolverProvider = formDisplayRuleSolverProvider;
  }

  /**
   * Builds a new use case on each call; whether the solver is shared between instances depends on
   * its provider.
   */
  @Override
  public ApplyFormSectionRuleForSectionBodyElementsUseCase get() {
    return newInstance(formDisplayRuleSolverProvider.get());
  }

  public static ApplyFormSectionRuleForSectionBodyElementsUseCase_Factory create(
      Provider<FormDisplayRuleSolver> formDisplayRuleSolverProvider) {
    return new ApplyFormSectionRuleForSectionBodyElementsUseCase_Factory(formDisplayRuleSolverProvider);
  }

  public static ApplyFormSectionRuleForSectionBodyElementsUseCase newInstance(
      FormDisplayRuleSolver formDisplayRuleSolver) {
    return new ApplyFormSectionRuleForSectionBodyElementsUseCase(formDisplayRuleSolver);
  }
}
