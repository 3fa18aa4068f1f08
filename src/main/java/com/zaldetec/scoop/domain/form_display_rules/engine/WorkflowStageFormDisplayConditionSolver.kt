/*
 * Answers workflow-stage visibility conditions within the solver chain, passes any other condition
 * type to the next solver, and yields false when none exists.
 */
package com.zaldetec.scoop.domain.form_display_rules.engine

import com.zaldetec.scoop.domain.form.display_rules.FormVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.WorkflowStageVisibilityCondition

class WorkflowStageFormDisplayConditionSolver(
    next: FormDisplayConditionSolver
) : FormDisplayConditionSolver(next) {

    override fun solveCondition(condition: FormVisibilityCondition): Boolean {
        return if (condition is WorkflowStageVisibilityCondition) {
            checkCondition(condition)
        } else {
            next?.solveCondition(condition) ?: false
        }
    }

    private fun checkCondition(condition: WorkflowStageVisibilityCondition): Boolean {
        // A null stage is rejected before the lookup, so it never counts as allowed.
        return condition.stageId != null && condition.stageId in condition.allowedStages
    }
}
