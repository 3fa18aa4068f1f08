// Stands in for com.prolificinteractive.materialcalendarview.OnDateSelectedListener
// (material-calendarview 2.x, published only on JitPack).
package com.prolificinteractive.materialcalendarview

fun interface OnDateSelectedListener {
    fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean)
}
