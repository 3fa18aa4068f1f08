// Stands in for com.alamkanak.weekview.WeekViewEvent of the Android-Week-View fork the app was built
// with (the served com.github.alamkanak:android-week-view 1.2.6 has another API): an event with a
// text id and a styled name, from startTime to endTime; an all-day event is shown in the row under
// the day titles.
package com.alamkanak.weekview

import java.util.Calendar

class WeekViewEvent(
    val id: String,
    val name: CharSequence,
    val startTime: Calendar,
    val endTime: Calendar,
    val isAllDay: Boolean
)
