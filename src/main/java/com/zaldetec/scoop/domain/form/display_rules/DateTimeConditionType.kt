/*
 * Same four condition shapes as the date-only set, but with LocalDateTime bounds, so each bound
 * also carries a time of day.
 */
package com.zaldetec.scoop.domain.form.display_rules

import org.threeten.bp.LocalDateTime

sealed class DateTimeConditionType {
    data class InRange(val from: LocalDateTime, val to: LocalDateTime) : DateTimeConditionType()
    data class NotInRange(val from: LocalDateTime, val to: LocalDateTime) : DateTimeConditionType()
    data class EqualOrLater(val from: LocalDateTime) : DateTimeConditionType()
    data class EqualOrEarlier(val to: LocalDateTime) : DateTimeConditionType()
}
