/*
 * Turns a stored display-rule condition on a single- or multi-select field into an item-selection
 * visibility condition, or passes it down a chain of processors. process first checks the field
 * type and query type through canHandle. On a match, it reads the field's current value, splits it
 * into selected items, and pairs them with the rule's values and a mapped selection type.
 * Otherwise the next processor gets the same arguments, and a null next ends the chain with null.
 */
package com.zaldetec.scoop.infrastructure.form_display_rules.conditions

import com.zaldetec.scoop.domain.form.display_rules.FormVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.ItemSelectionConditionType
import com.zaldetec.scoop.domain.form.display_rules.ItemSelectionVisibilityCondition
import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntity
import com.zaldetec.scoop.models.ScoopFieldEntity

class SelectionDisplayConditionProcessor(next: DisplayConditionProcessor?) :
    DisplayConditionProcessor(next) {
    companion object {
        /**
         * Only these query types pass canHandle, so the else branch in mapType is reached only for
         * contains_any.
         */
        val SUPPORTED_QUERY_TYPES =
            listOf<String>(
                "equals",
                "not_equals",
                "contains_all",
                "contains_any",
            )
    }

    override fun process(
        entity: ConditionalDisplayRuleConditionsEntity,
        groupId: String,
        fieldValue: ScoopFieldEntity?,
    ): FormVisibilityCondition? {
        if (entity.canHandle()) {
            // Selected items are stored as a comma-separated value
            val currentSelectedValues: List<String>? =
                fieldValue?.let {
                    // Items are not trimmed, so a stored "a, b" gives ["a", " b"]. A null field
                    // entity or a null value gives a null list rather than an empty one.
                    it.getFieldValueFromFieldTypeNullable(
                        it.formField?.fieldType,
                        false,
                        groupId,
                    )?.split(",")
                }
            // The rule's values are passed whole, and the mapped type decides how they are
            // compared with the selected items.
            return ItemSelectionVisibilityCondition(
                currentSelectedValues,
                entity.mapType(),
                entity.values,
            )
        } else {
            return next?.process(
                entity,
                groupId,
                fieldValue,
            )
        }
    }

    private fun ConditionalDisplayRuleConditionsEntity.mapType() =
        when (queryType) {
            "equals" -> ItemSelectionConditionType.INCLUDE_ONLY
            "not_equals" -> ItemSelectionConditionType.DOESNT_INCLUDE_ANY
            "contains_all" -> ItemSelectionConditionType.INCLUDE_ALL
            else -> ItemSelectionConditionType.INCLUDE_ANY
        }

    private fun ConditionalDisplayRuleConditionsEntity.canHandle(): Boolean =
        fieldType() != null &&
            (fieldType() == "single_select" || fieldType() == "multi_select") &&
            SUPPORTED_QUERY_TYPES.contains(queryType)
}
