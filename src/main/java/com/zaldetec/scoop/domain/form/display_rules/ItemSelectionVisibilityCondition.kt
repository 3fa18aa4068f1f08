/*
 * Holds a field's selected items, which may be null, alongside a condition type and the values it
 * is compared against.
 */
package com.zaldetec.scoop.domain.form.display_rules

data class ItemSelectionVisibilityCondition(
    val fieldValue: List<String>?,
    val conditionType: ItemSelectionConditionType,
    val conditionValue: List<String>
) : FormVisibilityCondition()
