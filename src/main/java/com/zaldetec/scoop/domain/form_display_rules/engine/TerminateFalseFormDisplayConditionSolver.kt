/*
 * Ends the chain with no next solver, so any condition that reaches it counts as not met.
 */
package com.zaldetec.scoop.domain.form_display_rules.engine

import com.zaldetec.scoop.domain.form.display_rules.FormVisibilityCondition

class TerminateFalseFormDisplayConditionSolver : FormDisplayConditionSolver(null) {

    /**
     * @return false
     * */
    override fun solveCondition(condition: FormVisibilityCondition): Boolean = false
}
