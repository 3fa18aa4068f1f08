/*
 * Pairs a numeric field value, which may be null, with its numeric condition.
 */
package com.zaldetec.scoop.domain.form.display_rules

data class NumberFormVisibilityCondition(
    val fieldValue: Number?,
    val conditionType: NumberConditionType
) : FormVisibilityCondition()
