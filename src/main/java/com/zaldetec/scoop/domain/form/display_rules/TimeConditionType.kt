/*
 * Models four kinds of time-of-day condition as a sealed hierarchy: two carry both a from and a to
 * bound, and two carry a single bound.
 */
package com.zaldetec.scoop.domain.form.display_rules

import org.threeten.bp.LocalTime

sealed class TimeConditionType {
    data class InRange(val from: LocalTime, val to: LocalTime) : TimeConditionType()
    data class NotInRange(val from: LocalTime, val to: LocalTime) : TimeConditionType()
    data class EqualOrLater(val from: LocalTime) : TimeConditionType()
    data class EqualOrEarlier(val to: LocalTime) : TimeConditionType()
}
