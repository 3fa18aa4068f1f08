/*
 * Fills the database with one app, one group and three scoops: two have start and end dates on
 * different days of the current month, and one has no dates. It then launches ScoopsActivity and
 * opens the calendar from its drawer item. The timeline's month listener must return only the
 * dated scoops, and a tap inside today's column must start ScoopDetailsActivity for s1. After the
 * switch to the month view, each day with a scoop must show one dot, and the other day's event
 * list must open s2. Started activities are read from the application shadow's queue, which is
 * cleared after launch, and idle() flushes UI tasks after every click.
 */
package com.zaldetec.scoop.presentation.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.zaldetec.scoop.R;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.activities.ScoopDetailsActivity;
import com.zaldetec.scoop.database.DBHelper;
import com.zaldetec.scoop.models.App;
import com.zaldetec.scoop.models.DaoSession;
import com.zaldetec.scoop.models.GroupEntity;
import com.zaldetec.scoop.models.Scoop;
import com.zaldetec.scoop.presentation.scooplist.ScoopsActivity;
import com.zaldetec.scoop.util.DataUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

/**
 * The calendar as ScoopsActivity hosts it (its drawer's calendar item): the scoops with dates in the
 * local database are the timeline's events and the month's decorated days, and a tap on an event or
 * on a day's row opens that scoop.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarScreensTest {

    @Test
    public void datedScoopsAreTimelineEventsAndMonthDotsAndOpenOnTap() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's shared session is the one the screens read from, and its tables are cleared
        // first.
        DaoSession session = ScoopApp.dbSession;
        DBHelper.getInstance().clearDatabase();
        App site = new App();
        site.setUuid("a1");
        site.setName("Site inspection");
        session.getAppDao().insert(site);
        GroupEntity north = new GroupEntity();
        north.setUuid("g1");
        north.setName("North");
        session.getGroupEntityDao().insert(north);
        // The second day always stays in the current month: on the 1st it is the 2nd, otherwise it
        // is the day before, so on the 15th it is the 14th.
        LocalDate today = LocalDate.now();
        LocalDate otherDay = today.getDayOfMonth() > 1 ? today.minusDays(1) : today.plusDays(1);
        // s1 runs from 08:00 to 18:00 today and s2 from 14:00 to 15:00 on the other day; s3 has no
        // dates.
        insertScoop(session, "s1", today.atTime(8, 0), today.atTime(18, 0));
        insertScoop(session, "s2", otherDay.atTime(14, 0), otherDay.atTime(15, 0));
        insertScoop(session, "s3", null, null);

        ScoopsActivity activity = Robolectric.buildActivity(ScoopsActivity.class).setup().get();
        // Drops any activity start made while the list screen launched, so getNextStartedActivity
        // later returns only what the calendar taps start.
        shadowOf(app).clearNextStartedActivities();
        activity.findViewById(R.id.calendar).performClick();
        idle();

        // the timeline comes first: the month's events are the dated scoops
        WeekView weekView = activity.findViewById(R.id.weekView);
        Set<String> ids = new TreeSet<>();
        // Calls the month-change listener directly with the year and with getMonthValue, which
        // runs from 1 to 12.
        for (WeekViewEvent event : weekView.getMonthChangeListener().onMonthChange(today.getYear(), today.getMonthValue())) {
            ids.add(event.getId());
        }
        assertEquals(new TreeSet<>(Arrays.asList("s1", "s2")), ids);
        // s1 fills today's column (the first) from 08:00, where the timeline opens
        tap(weekView, weekView.getWidth() * 0.3f, weekView.getHeight() * 0.6f);
        assertOpened(app, "s1");

        // The month-view toggle is an action view in the toolbar's menu, and clicking that view
        // switches the screen.
        Toolbar toolbar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        toolbar.getMenu().findItem(R.id.actionMonthView).getActionView().performClick();
        idle();

        MaterialCalendarView calendarView = activity.findViewById(R.id.calendarView);
        // Day cells are found by their CalendarDay tag, and their dots are DotSpans in the cell's
        // text.
        TextView otherDayCell = calendarView.findViewWithTag(CalendarDay.from(otherDay));
        assertEquals(1, dots(otherDayCell));
        assertEquals(1, dots(calendarView.findViewWithTag(CalendarDay.from(today))));
        // The day picked is the 3rd, or the 28th when today is on or before the 3rd; on the 10th,
        // for example, it is the 3rd.
        LocalDate emptyDay = today.withDayOfMonth(today.getDayOfMonth() > 3 ? 3 : 28);
        assertEquals(0, dots(calendarView.findViewWithTag(CalendarDay.from(emptyDay))));

        // Selecting the day fills the event list with that day's scoops, here only s2.
        otherDayCell.performClick();
        idle();
        RecyclerView eventList = activity.findViewById(R.id.eventList);
        assertEquals(1, eventList.getAdapter().getItemCount());
        // The idle above binds position 0, so its view holder exists to be clicked.
        eventList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertOpened(app, "s2");
    }

    /** Stored as the app stores a scoop's dates (StartEndDateActivity): ISO 8601 instants in UTC. */
    private static void insertScoop(DaoSession session, String id, LocalDateTime start, LocalDateTime end) {
        Scoop scoop = new Scoop();
        scoop.setUuid(id);
        scoop.setAppId("a1");
        scoop.setGroupId("g1");
        scoop.setStageId("st1");
        scoop.setCompanyId("c1");
        scoop.setLeadUserId("u1");
        scoop.setCreatedByUserId("u1");
        scoop.setUpdatedByUserId("u1");
        scoop.setTitle("Scoop " + id);
        // createdAt is the current instant in the same ISO 8601 form, and updatedAt reuses that
        // string.
        scoop.setCreatedAt(DataUtil.iso8601StringFromDate(new Date()));
        scoop.setUpdatedAt(scoop.getCreatedAt());
        // Undated scoops keep null start and end columns.
        if (start != null) {
            scoop.setStartDate(DataUtil.iso8601StringFromDate(toDate(start)));
            scoop.setEndDate(DataUtil.iso8601StringFromDate(toDate(end)));
        }
        session.getScoopDao().insert(scoop);
    }

    private static Date toDate(LocalDateTime time) {
        // Local wall time becomes an instant in the device zone, so 08:00 local shows as 08:00
        // when it is displayed in that same zone.
        return DateTimeUtils.toDate(time.atZone(ZoneId.systemDefault()).toInstant());
    }

    private static int dots(TextView dayCell) {
        CharSequence text = dayCell.getText();
        // Counts DotSpan instances over the whole cell text; the cast requires the text to be a
        // Spanned.
        return ((Spanned) text).getSpans(0, text.length(), DotSpan.class).length;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 50 ms apart, so the pair is handled as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void assertOpened(Application app, String scoopId) {
        // Takes the oldest activity start not yet read; null means the tap started nothing.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ScoopDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(scoopId, started.getStringExtra("scoop_id"));
    }

    private static void idle() {
        // Runs UI tasks, including delayed ones, then idles the main looper so the work they
        // posted also runs.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        ShadowLooper.idleMainLooper();
    }
}
