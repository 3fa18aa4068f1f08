package com.zaldetec.scoop.extensions;

import static com.zaldetec.scoop.extensions.DateExtensionsKt.toLocalDateOrNull;
import static com.zaldetec.scoop.extensions.DateExtensionsKt.toLocalDateTimeOrNull;
import static com.zaldetec.scoop.extensions.DateExtensionsKt.toLocalTimeOrNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

import java.util.TimeZone;

/**
 * The parsers the display-rule processor applies to field values and rule bounds: text a parser
 * cannot read gives null, so the processor goes on to its next form.
 */
@RunWith(RobolectricTestRunner.class)
public class DateExtensionsTest {

    private TimeZone savedZone;

    @Before
    public void setZone() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void timesAreReadInIsoAndInTheStoredForm() {
        assertEquals(LocalTime.of(14, 5), toLocalTimeOrNull("14:05"));
        assertEquals(LocalTime.of(14, 5, 30), toLocalTimeOrNull("14:05:30"));
        assertEquals(LocalTime.of(14, 5), toLocalTimeOrNull("2:05 PM"));
        assertEquals(LocalTime.of(0, 5), toLocalTimeOrNull("12:05 AM"));
        // left to the processor's next parsers
        assertNull(toLocalTimeOrNull("2020-01-31T14:05:00"));
        assertNull(toLocalTimeOrNull("2020-01-31 14:05:00"));
    }

    @Test
    public void dateTimesWithAnOffsetAreReadInTheDeviceZone() {
        assertEquals(LocalDateTime.of(2020, 1, 31, 10, 0), toLocalDateTimeOrNull("2020-01-31T10:00:00"));
        assertEquals(LocalDateTime.of(2020, 1, 31, 10, 0), toLocalDateTimeOrNull("2020-01-31T09:00:00.000Z"));
        assertEquals(LocalDateTime.of(2020, 7, 1, 10, 0), toLocalDateTimeOrNull("2020-07-01T10:00:00+02:00"));
        assertNull(toLocalDateTimeOrNull("2020-01-31 14:05:00"));
        assertNull(toLocalDateTimeOrNull("January 31, 2020 at 10:00 AM"));
    }

    @Test
    public void onlyValidIsoDatesAreDates() {
        assertEquals(LocalDate.of(2020, 2, 29), toLocalDateOrNull("2020-02-29"));
        assertNull(toLocalDateOrNull("2021-02-29"));
        assertNull(toLocalDateOrNull("31/01/2020"));
    }
}
