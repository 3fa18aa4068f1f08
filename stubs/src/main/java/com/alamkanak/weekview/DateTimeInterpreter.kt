// Stands in for com.alamkanak.weekview.DateTimeInterpreter of the Android-Week-View fork the app was
// built with: the texts of the day titles and of the hour labels.
package com.alamkanak.weekview

import java.util.Calendar

interface DateTimeInterpreter {
    fun getFormattedWeekDayTitle(date: Calendar): String

    fun getFormattedTimeOfDay(hour: Int, minutes: Int): String
}
