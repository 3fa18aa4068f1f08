// Stands in for com.prolificinteractive.materialcalendarview.DayViewDecorator (material-calendarview
// 2.x, published only on JitPack).
package com.prolificinteractive.materialcalendarview

interface DayViewDecorator {
    /** Whether [decorate] applies to [day]. */
    fun shouldDecorate(day: CalendarDay): Boolean

    /** Adds the decoration to the facade of each day that [shouldDecorate] accepted. */
    fun decorate(view: DayViewFacade)
}
