// Stands in for com.alamkanak.weekview.MonthLoader of the Android-Week-View fork the app was built
// with: WeekView asks its MonthChangeListener for the events of each month it shows.
package com.alamkanak.weekview

class MonthLoader internal constructor(private val listener: MonthChangeListener) {

    interface MonthChangeListener {
        /** The events of month [newMonth] (1 = January) of [newYear]. */
        fun onMonthChange(newYear: Int, newMonth: Int): List<WeekViewEvent>
    }

    /** Events of the month with index year * 12 + (month - 1). */
    internal fun onLoad(monthIndex: Int): List<WeekViewEvent> =
        listener.onMonthChange(monthIndex / 12, monthIndex % 12 + 1).toList()
}
