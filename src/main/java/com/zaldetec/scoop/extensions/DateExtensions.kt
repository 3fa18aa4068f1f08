package com.zaldetec.scoop.extensions

import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

/**
 * The form time fields are stored in, e.g. "9:05 PM" (see DataUtil.iso8601StringFromTime).
 */
private val STORED_TIME_FORMAT = DateTimeFormatter.ofPattern("h:m a", Locale.US)

/** Midnight at the start of this day, in the device time zone. */
fun LocalDate.toDate(): Date = DateTimeUtils.toDate(atStartOfDay(ZoneId.systemDefault()).toInstant())

/** This wall-clock time in the device time zone. */
fun LocalDateTime.toDate(): Date = DateTimeUtils.toDate(atZone(ZoneId.systemDefault()).toInstant())

/** Epoch milliseconds of this wall-clock time in the device time zone. */
val LocalDateTime.millis: Long
    get() = atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

fun LocalDateTime.getGregorianCalendar(): GregorianCalendar =
    DateTimeUtils.toGregorianCalendar(atZone(ZoneId.systemDefault()))

/** An ISO date such as "2020-01-31"; anything else gives null. */
fun String.toLocalDateOrNull(): LocalDate? = parseOrNull { LocalDate.parse(this) }

/**
 * An ISO date-time. Without an offset ("2020-01-31T10:00:00") it is taken as it is; with one
 * ("2020-01-31T09:00:00Z", the stored form) it is converted to the device time zone, as
 * ScoopFieldMapper does. Anything else gives null.
 */
fun String.toLocalDateTimeOrNull(): LocalDateTime? =
    parseOrNull { LocalDateTime.parse(this) }
        ?: parseOrNull { OffsetDateTime.parse(this).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime() }

/**
 * An ISO time ("14:05", "14:05:30") or the stored 12-hour form ("2:05 PM"); anything else gives
 * null.
 */
fun String.toLocalTimeOrNull(): LocalTime? =
    parseOrNull { LocalTime.parse(this) } ?: parseOrNull { LocalTime.parse(this, STORED_TIME_FORMAT) }

private inline fun <T> parseOrNull(parse: () -> T): T? =
    try {
        parse()
    } catch (e: DateTimeParseException) {
        null
    }
