/*
 * Converts device-local LocalDateTime values into UTC ISO offset strings for storage.
 */
package com.zaldetec.scoop.infrastructure

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import javax.inject.Inject

class DatabaseDateFormatter @Inject constructor() {
    /**
     * Example: 10:00 local in a +02:00 zone is written as 08:00 with offset Z.
     */
    fun formatToString(date: LocalDateTime) = date
        .atZone(ZoneId.systemDefault())
        .toOffsetDateTime()
        .withOffsetSameInstant(ZoneOffset.UTC)
        .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}
