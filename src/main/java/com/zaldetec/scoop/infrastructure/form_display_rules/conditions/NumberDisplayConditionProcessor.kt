/*
 * Handles conditions on integer and float fields in the processor chain. It builds a
 * NumberFormVisibilityCondition from the field's current answer and the rule's bounds, and
 * delegates every other entity to next.
 */
package com.zaldetec.scoop.infrastructure.form_display_rules.conditions

import com.zaldetec.scoop.domain.form.display_rules.FormVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.NumberConditionType
import com.zaldetec.scoop.domain.form.display_rules.NumberFormVisibilityCondition
import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntity
import com.zaldetec.scoop.models.ScoopFieldEntity

class NumberDisplayConditionProcessor(next: DisplayConditionProcessor? = null) :
    DisplayConditionProcessor(next) {
    companion object {
        private const val GREATER_OR_EQUAL = "greater_than_or_equal_to"
        private const val LESS_OR_EQUAL = "less_than_or_equal_to"
        val SUPPORTED_QUERY_TYPES = listOf(IN_RANGE, NOT_IN_RANGE, GREATER_OR_EQUAL, LESS_OR_EQUAL)
    }

    override fun process(
        entity: ConditionalDisplayRuleConditionsEntity,
        groupId: String,
        fieldValue: ScoopFieldEntity?
    ): FormVisibilityCondition? {
        return if (canHandle(entity)) {
            val isInt = entity.fieldType() == "integer"
            // This val shadows the parameter only inside this branch. The answer is parsed as Int
            // for integer fields and as Double otherwise, so "12.5" on an integer field becomes
            // null instead of failing.
            val fieldValue = fieldValue?.getFieldValueFromFieldTypeNullable(
                fieldValue.formField.getFieldType(),
                true,
                groupId
            )?.let {
                if (isInt) {
                    it.toIntOrNull()
                } else {
                    it.toDoubleOrNull()
                }
            }
            val condition = mapCondition(entity, isInt)
            NumberFormVisibilityCondition(fieldValue, condition)
        } else {
            next?.process(
                entity,
                groupId,
                fieldValue
            )
        }
    }

    private fun mapCondition(
        conditionEntity: ConditionalDisplayRuleConditionsEntity,
        isInt: Boolean
    ): NumberConditionType {
        val max = if (isInt) conditionEntity.max?.toInt() else conditionEntity.max?.toDouble()
        val min = if (isInt) conditionEntity.min?.toInt() else conditionEntity.min?.toDouble()
        // A missing bound falls back to the integer 0; in_range with min "5" and no max, for
        // example, yields InRange(5, 0). The else branch is in_range, the only type left after
        // canHandle.
        return when (conditionEntity.queryType) {
            LESS_OR_EQUAL ->
                NumberConditionType.LessOrEqualTo(
                    value = max ?: 0
                )
            GREATER_OR_EQUAL ->
                NumberConditionType.GreaterOrEqualTo(
                    value = min ?: 0
                )
            NOT_IN_RANGE ->
                NumberConditionType.NotInRange(
                    min = min ?: 0,
                    max = max ?: 0
                )
            else ->
                NumberConditionType.InRange(
                    min = min ?: 0,
                    max = max ?: 0
                )

        }
    }

    /**
     * Accepts only integer and float fields with one of the four listed query types; an "equals"
     * condition on an integer field, for example, moves on to next.
     */
    private fun canHandle(conditionEntity: ConditionalDisplayRuleConditionsEntity): Boolean {
        return conditionEntity.fieldType() != null &&
                (conditionEntity.fieldType() == "integer"
                        || conditionEntity.fieldType() == "float") &&
                SUPPORTED_QUERY_TYPES.contains(conditionEntity.queryType)
    }
}
