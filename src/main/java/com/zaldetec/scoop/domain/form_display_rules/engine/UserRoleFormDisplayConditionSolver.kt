/*
 * Answers role visibility conditions within the solver chain, hands any other condition type to
 * the next solver, and yields false when there is none.
 */
package com.zaldetec.scoop.domain.form_display_rules.engine

import com.zaldetec.scoop.domain.form.display_rules.FormVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.ScoopRoleVisibilityCondition

class UserRoleFormDisplayConditionSolver(
    next: FormDisplayConditionSolver
) : FormDisplayConditionSolver(next) {

    override fun solveCondition(condition: FormVisibilityCondition): Boolean {
        return if (condition is ScoopRoleVisibilityCondition) {
            checkCondition(condition)
        } else {
            next?.solveCondition(condition) ?: false
        }
    }

    private fun checkCondition(condition: ScoopRoleVisibilityCondition): Boolean {
        // A null role never matches, even if the allowed roles include null.
        return condition.roleId != null && condition.roleId in condition.allowedRoles
    }
}
