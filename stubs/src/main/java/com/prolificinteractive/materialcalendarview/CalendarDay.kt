// Stands in for com.prolificinteractive.materialcalendarview.CalendarDay (material-calendarview 2.x,
// published only on JitPack): a day held as a ThreeTen BP LocalDate; today(), getDate(), equals.
package com.prolificinteractive.materialcalendarview

import org.threeten.bp.LocalDate

class CalendarDay private constructor(val date: LocalDate) {

    override fun equals(other: Any?): Boolean = other is CalendarDay && other.date == date

    override fun hashCode(): Int = date.hashCode()

    override fun toString(): String = "CalendarDay{$date}"

    companion object {
        @JvmStatic
        fun today(): CalendarDay = from(LocalDate.now())

        @JvmStatic
        fun from(date: LocalDate): CalendarDay = CalendarDay(date)
    }
}
