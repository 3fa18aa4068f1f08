/*
 * Tints the number of a single calendar day with the given colour. The calendar view calls
 * shouldDecorate for each visible day and applies decorate only to the day equal to today.
 */
package com.zaldetec.scoop.presentation.calendar.calendardecorators

import android.text.style.ForegroundColorSpan
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class TodayDayDecorator(private val color: Int,private val today: CalendarDay) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return day == today
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(ForegroundColorSpan(color))
    }
}
