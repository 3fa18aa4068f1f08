/*
 * Supplies a FormDisplayConditionSolver by delegating to provideFormDisplayConditionSolver on the
 * FormDisplayRuleBuilder.INSTANCE object; the factory has no dependencies, so create always
 * returns one shared instance.
 */
package com.zaldetec.scoop.injection;

import com.zaldetec.scoop.domain.form_display_rules.engine.FormDisplayConditionSolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FormDisplayRuleBuilder_ProvideFormDisplayConditionSolverFactory implements Factory<FormDisplayConditionSolver> {
  @Override
  public FormDisplayConditionSolver get() {
    return provideFormDisplayConditionSolver();
  }

  public static FormDisplayRuleBuilder_ProvideFormDisplayConditionSolverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FormDisplayConditionSolver provideFormDisplayConditionSolver() {
    // checkNotNullFromProvides throws if the builder method returns null, so a null solver fails
    // here rather than reaching the code that requested it.
    return Preconditions.checkNotNullFromProvides(FormDisplayRuleBuilder.INSTANCE.provideFormDisplayConditionSolver());
  }

  private static final class InstanceHolder {
    private static final FormDisplayRuleBuilder_ProvideFormDisplayConditionSolverFactory INSTANCE = new FormDisplayRuleBuilder_ProvideFormDisplayConditionSolverFactory();
  }
}
