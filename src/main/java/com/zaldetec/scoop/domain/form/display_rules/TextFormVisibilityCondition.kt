/*
 * Pairs a text field value, which may be null, with its text condition.
 */
package com.zaldetec.scoop.domain.form.display_rules

data class TextFormVisibilityCondition(
    val fieldValue: String?,
    val conditionType: TextConditionType
) : FormVisibilityCondition()
