/*
 * Closed set of date-only condition shapes, each a data class holding just the LocalDate bounds it
 * needs.
 */
package com.zaldetec.scoop.domain.form.display_rules

import org.threeten.bp.LocalDate

sealed class DateConditionType {
    data class InRange(val from: LocalDate, val to: LocalDate) : DateConditionType()
    data class NotInRange(val from: LocalDate, val to: LocalDate) : DateConditionType()
    /**
     * The one-sided variants keep a single bound, from or to.
     */
    data class EqualOrLater(val from: LocalDate) : DateConditionType()
    data class EqualOrEarlier(val to: LocalDate) : DateConditionType()
}
