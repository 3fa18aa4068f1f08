/*
 * Adapts WeekView's listener interfaces to Kotlin lambdas; each setter replaces any listener
 * previously assigned to that property.
 */
package com.zaldetec.scoop.extensions

import android.graphics.RectF
import com.alamkanak.weekview.MonthLoader
import com.alamkanak.weekview.WeekView
import com.alamkanak.weekview.WeekViewEvent
import java.util.Calendar

fun WeekView.setOnFirstVisibleDateChangeListener(listener: (Calendar) -> Unit) {
    scrollListener = object : WeekView.ScrollListener {
        override fun onFirstVisibleDayChanged(newFirstVisibleDay: Calendar, oldFirstVisibleDay: Calendar?) {
            // Only the new first visible day is forwarded; the previous day is dropped.
            listener.invoke(newFirstVisibleDay)
        }
    }
}

fun WeekView.setLoadEventsForMonthListener(listener: (Int, Int) -> List<WeekViewEvent>) {
    monthChangeListener = object : MonthLoader.MonthChangeListener {
        override fun onMonthChange(newYear: Int, newMonth: Int): List<out WeekViewEvent> {
            // The lambda receives the year and month WeekView asks for and must return that
            // month's events.
            return listener.invoke(newYear, newMonth)
        }
    }
}

fun WeekView.setOnEventClickListener(listener: (WeekViewEvent) -> Unit) {
    eventClickListener = object : WeekView.EventClickListener {
        override fun onEventClick(event: WeekViewEvent, eventRect: RectF) {
            // The event's on-screen rectangle is not passed on.
            listener.invoke(event)
        }
    }
}
