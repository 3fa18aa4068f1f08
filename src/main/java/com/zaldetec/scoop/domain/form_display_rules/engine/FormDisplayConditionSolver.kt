/*
 * This is the base of a solver chain: subclasses forward the conditions they don't handle to next.
 */
package com.zaldetec.scoop.domain.form_display_rules.engine

import com.zaldetec.scoop.domain.form.display_rules.FormVisibilityCondition

abstract class FormDisplayConditionSolver(val next: FormDisplayConditionSolver?) {
    abstract fun solveCondition(condition: FormVisibilityCondition): Boolean
}
