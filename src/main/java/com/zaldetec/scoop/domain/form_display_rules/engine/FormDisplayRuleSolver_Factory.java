/*
 * Builds FormDisplayRuleSolver objects for Dagger. The constructor stores a provider of the
 * condition solver. Each get() call asks that provider for a solver and passes it to newInstance,
 * which calls the solver's constructor directly.
 */
package com.zaldetec.scoop.domain.form_display_rules.engine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormDisplayRuleSolver_Factory implements Factory<FormDisplayRuleSolver> {
  private final Provider<FormDisplayConditionSolver> conditionSolverProvider;

  public FormDisplayRuleSolver_Factory(
      Provider<FormDisplayConditionSolver> conditionSolverProvider) {
    this.conditionSolverProvider = conditionSolverProvider;
  }

  @Override
  public FormDisplayRuleSolver get() {
    // The condition solver is resolved when get() is called, not when the factory is created.
    return newInstance(conditionSolverProvider.get());
  }

  public static FormDisplayRuleSolver_Factory create(
      Provider<FormDisplayConditionSolver> conditionSolverProvider) {
    return new FormDisplayRuleSolver_Factory(conditionSolverProvider);
  }

  public static FormDisplayRuleSolver newInstance(
      FormDisplayConditionSolver conditionSolver) {
    return new FormDisplayRuleSolver(conditionSolver);
  }
}
