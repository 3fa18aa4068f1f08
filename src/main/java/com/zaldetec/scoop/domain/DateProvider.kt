/*
 * An injectable source of today's date and time, read from the system clock in the default time
 * zone.
 */
package com.zaldetec.scoop.domain

import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class DateProvider @Inject constructor() {

    fun todayDate(): LocalDate = LocalDate.now()

    fun todayDateTime(): LocalDateTime = LocalDateTime.now()

}
