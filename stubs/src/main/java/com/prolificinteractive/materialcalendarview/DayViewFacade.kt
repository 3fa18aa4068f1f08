// Stands in for com.prolificinteractive.materialcalendarview.DayViewFacade (material-calendarview 2.x,
// published only on JitPack): addSpan(Object), the only member the app calls.
package com.prolificinteractive.materialcalendarview

class DayViewFacade internal constructor() {

    internal val spans = mutableListOf<Any>()

    /** A span laid over the whole day label, e.g. a ForegroundColorSpan or a DotSpan. */
    fun addSpan(span: Any) {
        spans += span
    }
}
