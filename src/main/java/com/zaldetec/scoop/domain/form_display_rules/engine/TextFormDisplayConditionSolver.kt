/*
 * Evaluates text visibility conditions as one link in a chain of solvers: any other condition type
 * goes to the next solver, and the answer is false when there is no next solver.
 */
package com.zaldetec.scoop.domain.form_display_rules.engine

import com.zaldetec.scoop.domain.form.display_rules.FormVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.TextConditionType
import com.zaldetec.scoop.domain.form.display_rules.TextFormVisibilityCondition

class TextFormDisplayConditionSolver(nextSolver: FormDisplayConditionSolver) :
    FormDisplayConditionSolver(nextSolver) {
    override fun solveCondition(condition: FormVisibilityCondition): Boolean {
        return if (condition is TextFormVisibilityCondition) {
            checkCondition(condition)
        } else next?.solveCondition(condition) ?: false
    }

    private fun checkCondition(condition: TextFormVisibilityCondition): Boolean {
        // A missing field value counts as empty text, so Equals against an empty expected value
        // matches a null field.
        val fieldValue = condition.fieldValue ?: ""
        // Word checks split only on single spaces. For example, "red blue" is true for AnyOfWords
        // with [green, blue] and for AllOfWords with [red, blue], and an empty word list makes
        // AllOfWords true.
        return when (condition.conditionType)  {
            is TextConditionType.Equals -> (condition.fieldValue ?: "") == condition.conditionType.value
            is TextConditionType.NotEquals -> (condition.fieldValue ?: "") != condition.conditionType.value
            is TextConditionType.AnyOfWords -> return (fieldValue.split(" ")).any { it in condition.conditionType.value }
            is TextConditionType.AllOfWords -> return (fieldValue.split(" ")).let { words -> condition.conditionType.value.all { it in words } }
        }
    }
}
