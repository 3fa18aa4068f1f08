package com.zaldetec.scoop.domain.form_display_rules.engine

import com.zaldetec.scoop.domain.form.display_rules.FormVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.NumberConditionType
import com.zaldetec.scoop.domain.form.display_rules.NumberFormVisibilityCondition

class NumberFormDisplayConditionSolver(next: FormDisplayConditionSolver) :
    FormDisplayConditionSolver(next) {
    override fun solveCondition(condition: FormVisibilityCondition): Boolean = when (condition) {
        is NumberFormVisibilityCondition -> checkCondition(condition)

        else -> next?.solveCondition(condition) ?: false
    }

    private fun checkCondition(condition: NumberFormVisibilityCondition): Boolean {
        // An empty field fails every number condition, NotInRange included. The date and time
        // checks treat an empty field differently.
        val fieldValue = condition.fieldValue?.toDouble() ?: return false

        // Bounds are inclusive. With min 1 and max 10, a value of 10 passes InRange and fails
        // NotInRange, while 10.5 does the opposite.
        return when (val conditionType = condition.conditionType) {
            is NumberConditionType.InRange -> fieldValue >= conditionType.min.toDouble()
                    && fieldValue <= conditionType.max.toDouble()
            is NumberConditionType.NotInRange -> fieldValue < conditionType.min.toDouble()
                    || fieldValue > conditionType.max.toDouble()
            is NumberConditionType.GreaterOrEqualTo -> fieldValue >= conditionType.value.toDouble()
            is NumberConditionType.LessOrEqualTo -> fieldValue <= conditionType.value.toDouble()
        }
    }
}
