// Stands in for com.alamkanak.weekview.TextColorPicker of the Android-Week-View fork the app was built
// with: the colour of an event's text; with none set, WeekView uses its default.
package com.alamkanak.weekview

fun interface TextColorPicker {
    fun getTextColor(event: WeekViewEvent): Int
}
