/*
 * Puts a small coloured dot under one calendar day. The calendar view asks shouldDecorate about
 * each visible day and runs decorate only where it returns true, so the dot lands only on the day
 * whose date equals dayScoops.day.
 */
package com.zaldetec.scoop.presentation.calendar.calendardecorators

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan
import com.zaldetec.scoop.domain.calendar.DayScoops

class EventsDayDecorator(private val dayScoops: DayScoops, private val eventColor: Int) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return dayScoops.day == day.date
    }

    override fun decorate(dayFacade: DayViewFacade) {
        // The first DotSpan argument, 5F, is the dot radius.
        dayFacade.addSpan(DotSpan(5F, eventColor))
    }
}
