/*
 * Date-only counterpart, pairing a nullable LocalDate field value with a DateConditionType.
 */
package com.zaldetec.scoop.domain.form.display_rules

import org.threeten.bp.LocalDate

data class DateVisibilityCondition(
    val fieldValue: LocalDate?,
    val dateConditionType: DateConditionType
) : FormVisibilityCondition()
