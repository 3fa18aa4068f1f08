/*
 * Supplies the week view's text: day titles in the default locale and hour labels in the locale's
 * short time style.
 */
package com.zaldetec.scoop.presentation.calendar

import com.alamkanak.weekview.DateTimeInterpreter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

class WeekDateFormatter @Inject constructor() : DateTimeInterpreter {

    override fun getFormattedWeekDayTitle(date: Calendar): String {
        // "d EEEE" gives the day of month and then the full weekday, such as "5 Monday" in
        // English.
        return SimpleDateFormat("d EEEE", Locale.getDefault()).format(date.time)
    }

    override fun getFormattedTimeOfDay(hour: Int, minutes: Int): String {
        // LocalTime.of throws unless hour is 0–23 and minutes is 0–59. For example, 14 and 0 give
        // "2:00 PM" in a US locale.
        return LocalTime.of(hour, minutes).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
    }
}
