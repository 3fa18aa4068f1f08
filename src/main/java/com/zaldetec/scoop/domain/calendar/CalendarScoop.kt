/*
 * Holds one calendar entry, whose start and end date-times decide which days it is listed under.
 */
package com.zaldetec.scoop.domain.calendar

import org.threeten.bp.LocalDateTime

data class CalendarScoop(
    val id: String,
    val startDate: LocalDateTime,
    val endDate: LocalDateTime,

    val groupName: String,
    val stageName: String,
    val leadName: String,
    val type: String,
    val iconSymbol: String?,
    val isArchived: Boolean
)
