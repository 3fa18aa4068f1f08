/*
 * Evaluates a visibility rule by running its conditions through the injected solver chain and
 * combining the results. It returns the rule's trueAction or falseAction.
 */
package com.zaldetec.scoop.domain.form_display_rules.engine

import com.zaldetec.scoop.domain.form.display_rules.FormVisiblityRule
import com.zaldetec.scoop.domain.form_display_rules.FormDisplayRuleAction
import com.zaldetec.scoop.domain.form_display_rules.MultipleConditionSolvingType
import javax.inject.Inject

/**
 * Display rule solver of a visibility rule
 *
 * @property conditionSolver [conditionSolver] Recursive object which solves visibility conditions
 */
class FormDisplayRuleSolver @Inject constructor(
    private val conditionSolver: FormDisplayConditionSolver
) {
    fun solveRule(formVisibilityRule: FormVisiblityRule): FormDisplayRuleAction {
        // An empty condition list reaches the else branch. Under AND it is true, because all on an
        // empty list is true. Under OR it is false, because any is false.
        val rule = when {
            formVisibilityRule.conditions.size == 1 -> conditionSolver.solveCondition(
                formVisibilityRule.conditions.first()
            )
            else -> when (formVisibilityRule.multipleConditionSolvingType) {
                MultipleConditionSolvingType.AND -> formVisibilityRule.conditions.all { conditionSolver.solveCondition(it) }

                // Workflow-stage and role conditions are not OR'ed: each of them must hold, and at
                // least one other condition must hold. If every condition is workflow or role, the
                // any part is empty and the rule is false.
                MultipleConditionSolvingType.OR -> {
                    val orOperations =
                        formVisibilityRule.conditions.filter { it.ableForOrOperation() }.any {
                            conditionSolver.solveCondition(it)
                        }

                    val othersResult =
                        formVisibilityRule.conditions.filter { !it.ableForOrOperation() }.all {
                            conditionSolver.solveCondition(it)
                        }

                    // Example: a number condition true, a date condition false and a role
                    // condition true give true and true, which selects trueAction.
                    orOperations and othersResult
                }
            }
        }

        return if (rule)
            formVisibilityRule.trueAction
        else formVisibilityRule.falseAction
    }
}
