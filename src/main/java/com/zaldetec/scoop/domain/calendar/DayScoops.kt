/*
 * Pairs one calendar day with the scoops listed on it.
 */
package com.zaldetec.scoop.domain.calendar

import org.threeten.bp.LocalDate

data class DayScoops(
    val day: LocalDate,
    val scoops: List<CalendarScoop>
)
