/*
 * Returns the short zone name for the default time zone, read fresh on each call.
 */
package com.zaldetec.scoop.presentation.calendar

import javax.inject.Inject
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class GmtZoneFormatter @Inject constructor() {

    fun getFormattedGmtZone(): String {
        return ZonedDateTime.now().format(DateTimeFormatter.ofPattern("z"))
    }
}
