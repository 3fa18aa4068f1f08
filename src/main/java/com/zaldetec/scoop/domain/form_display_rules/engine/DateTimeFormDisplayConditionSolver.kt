/*
 * Decides whether a date-time, date or time visibility condition holds by comparing the field's
 * value with the condition's bounds, and passes any other condition down the chain. Each solver is
 * built with a next solver. It handles the condition types it knows and forwards the rest, so the
 * order in which solvers are linked decides which one sees a condition first. The three checks
 * follow one pattern. An empty field meets only NotInRange, and the range checks are strict while
 * EqualOrLater and EqualOrEarlier include their bound.
 */
package com.zaldetec.scoop.domain.form_display_rules.engine

import com.zaldetec.scoop.domain.form.display_rules.DateConditionType
import com.zaldetec.scoop.domain.form.display_rules.DateTimeConditionType
import com.zaldetec.scoop.domain.form.display_rules.DateTimeVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.DateVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.FormVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.TimeConditionType
import com.zaldetec.scoop.domain.form.display_rules.TimeVisibilityCondition

class DateTimeFormDisplayConditionSolver(next: FormDisplayConditionSolver) :
    FormDisplayConditionSolver(next) {
    /**
     * The method dispatches on the condition's runtime type. When next is null, an unhandled
     * condition counts as not met instead of throwing.
     */
    override fun solveCondition(condition: FormVisibilityCondition): Boolean = when (condition) {
        is DateTimeVisibilityCondition -> checkDateTimeCondition(condition)

        is DateVisibilityCondition -> checkDateCondition(condition)

        is TimeVisibilityCondition -> checkTimeCondition(condition)

        else -> next?.solveCondition(condition) ?: false
    }

    private fun checkDateTimeCondition(condition: DateTimeVisibilityCondition): Boolean {
        val fieldValue = condition.fieldValue

        // An empty field counts as outside any range, so NotInRange holds. Every other condition
        // type on an empty field fails at the next check.
        if (fieldValue == null && condition.dateConditionType is DateTimeConditionType.NotInRange) {
            return true
        }

        if (fieldValue == null)
            return false

        // This when is an expression with no else, so it must cover every DateTimeConditionType
        // subtype, and a new subtype will not compile until it gets a branch here.
        return when (val conditionType = condition.dateConditionType) {
            is DateTimeConditionType.InRange -> fieldValue.isAfter(conditionType.from) && fieldValue.isBefore(
                conditionType.to
            )
            is DateTimeConditionType.NotInRange -> {
                // Endpoints satisfy neither range branch. With from 10:00 and to 12:00, a value of
                // exactly 10:00 gives false here and false for InRange.
                fieldValue.isAfter(conditionType.to) || fieldValue.isBefore(conditionType.from)
            }
            is DateTimeConditionType.EqualOrLater -> {
                // isEqual together with isAfter makes the lower bound inclusive.
                fieldValue.isEqual(conditionType.from) || fieldValue.isAfter(conditionType.from)
            }
            is DateTimeConditionType.EqualOrEarlier -> {
                fieldValue.isEqual(conditionType.to) || fieldValue.isBefore(conditionType.to)
            }
        }
    }

    private fun checkDateCondition(condition: DateVisibilityCondition): Boolean {
        val fieldValue = condition.fieldValue

        // This uses the same empty-field rule as date-time conditions: only NotInRange passes when
        // there is no value.
        if (fieldValue == null && condition.dateConditionType is DateConditionType.NotInRange) {
            return true
        }

        if (fieldValue == null)
            return false

        return when (val conditionType = condition.dateConditionType) {
            is DateConditionType.InRange -> fieldValue.isAfter(conditionType.from) && fieldValue.isBefore(
                conditionType.to
            )
            is DateConditionType.NotInRange -> {
                fieldValue.isAfter(conditionType.to) || fieldValue.isBefore(conditionType.from)
            }
            is DateConditionType.EqualOrLater -> {
                fieldValue.isEqual(conditionType.from) || fieldValue.isAfter(conditionType.from)
            }
            is DateConditionType.EqualOrEarlier -> {
                fieldValue.isEqual(conditionType.to) || fieldValue.isBefore(conditionType.to)
            }
        }
    }

    private fun checkTimeCondition(condition: TimeVisibilityCondition): Boolean {
        val fieldValue = condition.fieldValue

        if (fieldValue == null && condition.dateConditionType is TimeConditionType.NotInRange) {
            return true
        }

        if (fieldValue == null)
            return false

        return when (val conditionType = condition.dateConditionType) {
            is TimeConditionType.InRange -> fieldValue.isAfter(conditionType.from) && fieldValue.isBefore(
                conditionType.to
            )
            is TimeConditionType.NotInRange -> {
                fieldValue.isAfter(conditionType.to) || fieldValue.isBefore(conditionType.from)
            }
            is TimeConditionType.EqualOrLater -> {
                // Equality is compared in whole seconds of the day, so fractions are dropped. A
                // value of 09:30:00 with from 09:30:00.5 gives 34200 on both sides and passes,
                // even though the value is earlier.
                fieldValue.toSecondOfDay() == conditionType.from.toSecondOfDay() || fieldValue.isAfter(
                    conditionType.from
                )
            }
            is TimeConditionType.EqualOrEarlier -> {
                // This mirrors EqualOrLater against to, so a value a fraction of a second past to
                // still passes when both fall in the same second.
                fieldValue.toSecondOfDay() == conditionType.to.toSecondOfDay() || fieldValue.isBefore(
                    conditionType.to
                )
            }
        }
    }
}
