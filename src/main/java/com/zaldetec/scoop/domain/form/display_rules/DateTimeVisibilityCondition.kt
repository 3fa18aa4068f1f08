/*
 * Pairs a possibly missing date-time field value with the DateTimeConditionType applied to it.
 */
package com.zaldetec.scoop.domain.form.display_rules

import org.threeten.bp.LocalDateTime

data class DateTimeVisibilityCondition(
    val fieldValue: LocalDateTime?,
    val dateConditionType: DateTimeConditionType
) : FormVisibilityCondition()
