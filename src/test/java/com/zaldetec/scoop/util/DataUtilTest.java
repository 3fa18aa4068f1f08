/*
 * Runs each test with the default time zone pinned, so that conversions which use the device's
 * zone give fixed text. The tests compare stored text forms with the values that DataUtil parses
 * back from them, and they compare date-range bounds as strings, the way stored values are
 * compared. The zone is put back after each test.
 */
package com.zaldetec.scoop.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.TemporalAdjusters;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The stored text forms DataUtil writes and reads back (timestamps, dates, times of day), the
 * filter date ranges compared against them, and the task audit trail counts.
 */
@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {

    private TimeZone savedZone;

    /**
     * America/New_York is UTC-5 in January, which gives the expected day boundaries and midnight
     * offsets below.
     */
    @Before
    public void setZone() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @After
    public void restoreZone() {
        // Restoring the saved zone keeps the pinned zone from leaking into later tests in the same
        // JVM.
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void timestampsAreStoredInUtcAndReadBackFromAnyOffset() {
        Date date = new Date(1580461500123L); // 2020-01-31 09:05:00.123 UTC
        String stored = DataUtil.iso8601StringFromDate(date);
        assertEquals("2020-01-31T09:05:00.123Z", stored);
        assertEquals(date, DataUtil.iso8601DateFromString(stored));
        // 10:05 at +01:00 is 09:05 UTC, so this is the same instant as above without its 123 ms.
        assertEquals(new Date(1580461500000L), DataUtil.iso8601DateFromString("2020-01-31T10:05:00+01:00"));
        // not a timestamp: callers then try the short form
        assertNull(DataUtil.iso8601DateFromString("2020-01-31"));
        assertNull(DataUtil.iso8601DateFromString(null));
    }

    @Test
    public void datesAreTheDeviceDay() {
        Date lateEvening = DataUtil.iso8601DateFromString("2020-02-01T03:00:00Z"); // Jan 31, 22:00 in New York
        assertEquals("2020-01-31", DataUtil.iso8601StringFromDateShort(lateEvening));
        Date day = DataUtil.iso8601DateFromStringShort("2020-01-31");
        // A short date parses to local midnight. Midnight in New York is 05:00 UTC, so it prints
        // with T05:00.
        assertEquals("2020-01-31T05:00:00.000Z", DataUtil.iso8601StringFromDate(day));
        // A day-first dotted date is not accepted by the short parser, which gives null.
        assertNull(DataUtil.iso8601DateFromStringShort("31.01.2020"));
    }

    @Test
    public void timesOfDayAreStoredInTheFormTheFieldMapperReads() {
        assertEquals("2:05 PM", DataUtil.iso8601StringFromTime(14, 5));
        // The clock is 12-hour, with no padding on the hour, so hour 0 shows as 12 AM.
        assertEquals("12:00 AM", DataUtil.iso8601StringFromTime(0, 0));
        // server values: a plain time, a timestamp keeping its own clock time, the stored form
        assertEquals("2:05 PM", DataUtil.iso8601StringFromTimeString("14:05:00"));
        // Shifting this to New York would give 9:05 AM. Getting 2:05 PM shows that the clock time
        // is taken as written.
        assertEquals("2:05 PM", DataUtil.iso8601StringFromTimeString("2000-01-01T14:05:00.000Z"));
        assertEquals("9:30 AM", DataUtil.iso8601StringFromTimeString("9:30 AM"));
        assertNull(DataUtil.iso8601StringFromTimeString("half past nine"));
    }

    @Test
    public void dateRangesHoldTheirFirstAndLastDayAsText() {
        LocalDate today = LocalDate.now();
        LocalDate firstOfMonth = today.withDayOfMonth(1);

        // Code 9 is the previous month. Index 0 is its first day as a plain date, and index 1 is
        // an end text that is compared as a string.
        List<String> previousMonth = DataUtil.dateRangeStrings(9);
        String lastDayEvening = firstOfMonth.minusDays(1) + "T23:30:00.000Z";
        assertEquals(firstOfMonth.minusMonths(1).toString(), previousMonth.get(0));
        // Any timestamp on the last day sorts at or before the end text, while the next month's
        // first day sorts after it. A plain text comparison therefore bounds the range correctly.
        assertTrue(lastDayEvening.compareTo(previousMonth.get(1)) <= 0);
        assertTrue(firstOfMonth.toString().compareTo(previousMonth.get(1)) > 0);
        // a due date stored as a plain date on the last day is inside too
        assertTrue(firstOfMonth.minusDays(1).toString().compareTo(previousMonth.get(1)) <= 0);

        // Code 17 is the current quarter. Its end is the last day of the third month, with
        // T23:59:59.999Z appended.
        List<String> thisQuarter = DataUtil.dateRangeStrings(17);
        LocalDate quarterStart = LocalDate.parse(thisQuarter.get(0));
        assertEquals(1, quarterStart.getDayOfMonth());
        // Only months 1, 4, 7 and 10 leave a remainder of 1, so the start falls on a first day of
        // a quarter.
        assertEquals(1, quarterStart.getMonthValue() % 3);
        assertTrue(!today.isBefore(quarterStart) && today.isBefore(quarterStart.plusMonths(3)));
        assertEquals(quarterStart.plusMonths(2).with(TemporalAdjusters.lastDayOfMonth()) + "T23:59:59.999Z", thisQuarter.get(1));

        // Code 12 is the next week. It starts today as a plain date and ends on the day seven days
        // ahead.
        List<String> nextWeek = DataUtil.dateRangeStrings(12);
        assertEquals(today.toString(), nextWeek.get(0));
        assertTrue(nextWeek.get(1).startsWith(today.plusDays(7).toString()));
    }

    @Test
    public void theAuditTrailCountsReassignmentsAndReopenings() {
        // Each call returns the trail text with the new assignee and closed flag recorded,
        // starting from an empty trail.
        String trail = DataUtil.newAuditTrail("", "anna", "false");
        trail = DataUtil.newAuditTrail(trail, "anna", "true");   // closed
        trail = DataUtil.newAuditTrail(trail, "ben", "false");   // reopened and reassigned
        trail = DataUtil.newAuditTrail(trail, "ben", "true");    // closed
        trail = DataUtil.newAuditTrail(trail, "ben", "true");    // closed again, no change

        // Going from anna to ben is one reassignment, and going from closed to open once is one
        // reopening. Closing a second time counts as neither.
        assertEquals(1, DataUtil.getNumReassigned(trail));
        assertEquals(1, DataUtil.getNumReopened(trail));
        // Text that is not JSON gives zero rather than throwing.
        assertEquals(0, DataUtil.getNumReopened("not json"));
        // A hand-written two-entry trail with different assignees also counts as one reassignment,
        // so counting does not depend on output from newAuditTrail.
        assertEquals(1, DataUtil.getNumReassigned(
                "[{\"assignee_user_id\":\"a\",\"is_closed\":\"false\"},{\"assignee_user_id\":\"b\",\"is_closed\":\"false\"}]"));
    }
}
