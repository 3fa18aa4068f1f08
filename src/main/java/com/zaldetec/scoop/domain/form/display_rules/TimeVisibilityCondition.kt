/*
 * Pairs a time-of-day field value, which may be absent, with the time condition it is tested
 * against.
 */
package com.zaldetec.scoop.domain.form.display_rules

import org.threeten.bp.LocalTime

data class TimeVisibilityCondition(
    val fieldValue: LocalTime?,
    val dateConditionType: TimeConditionType
) : FormVisibilityCondition()
