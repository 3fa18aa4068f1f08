/*
 * Evaluates item-selection conditions by comparing the items selected in the field with the
 * condition's items, using element equality. Any other condition goes to the next solver.
 */
package com.zaldetec.scoop.domain.form_display_rules.engine

import com.zaldetec.scoop.domain.form.display_rules.FormVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.ItemSelectionConditionType
import com.zaldetec.scoop.domain.form.display_rules.ItemSelectionVisibilityCondition

class SelectionFormDisplayConditionSolver(next: FormDisplayConditionSolver) :
    FormDisplayConditionSolver(next) {
    override fun solveCondition(condition: FormVisibilityCondition): Boolean = when (condition) {
        is ItemSelectionVisibilityCondition -> checkCondition(condition)

        else -> next?.solveCondition(condition) ?: false
    }

    private fun checkCondition(condition: ItemSelectionVisibilityCondition): Boolean {
        // A missing selection is treated as empty. In that case INCLUDE_ANY fails and
        // DOESNT_INCLUDE_ANY passes, while INCLUDE_ALL and INCLUDE_ONLY pass only when
        // conditionValue is empty too.
        val fieldValue = condition.fieldValue ?: emptyList()
        val conditionValue = condition.conditionValue

        return when (condition.conditionType) {
            ItemSelectionConditionType.INCLUDE_ANY -> {
                fieldValue.any {
                    conditionValue.contains(it)
                }
            }
            ItemSelectionConditionType.INCLUDE_ONLY -> {
                // The items are compared as sets, so order and duplicates are ignored: a field of
                // [a, a, b] matches a condition of [b, a].
                fieldValue.toSet() == conditionValue.toSet()
            }
            ItemSelectionConditionType.INCLUDE_ALL -> {
                conditionValue.all {
                    fieldValue.contains(it)
                }
            }
            ItemSelectionConditionType.DOESNT_INCLUDE_ANY -> {
                fieldValue.none {
                    conditionValue.contains(it)
                }
            }
        }
    }
}
