// Stands in for com.alamkanak.weekview.WeekView of the Android-Week-View fork the app was built with
// (the served com.github.alamkanak:android-week-view 1.2.6 has another API). A timeline of three days
// side by side: day titles on top, hours down the side, the events of each day laid out by hour
// (overlapping ones side by side). It asks its MonthChangeListener for the events of the months around
// the visible days, reports a tap on an event to the EventClickListener and each new first visible day
// to the ScrollListener. Dragging sideways moves by days, up and down by hours; goToDate / goToHour
// scroll from code.
package com.alamkanak.weekview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class WeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    interface ScrollListener {
        /** [oldFirstVisibleDay] is null the first time. */
        fun onFirstVisibleDayChanged(newFirstVisibleDay: Calendar, oldFirstVisibleDay: Calendar?)
    }

    interface EventClickListener {
        fun onEventClick(event: WeekViewEvent, eventRect: RectF)
    }

    var dateTimeInterpreter: DateTimeInterpreter = object : DateTimeInterpreter {
        override fun getFormattedWeekDayTitle(date: Calendar): String =
            SimpleDateFormat("EEE d", Locale.getDefault()).format(date.time)

        override fun getFormattedTimeOfDay(hour: Int, minutes: Int): String =
            String.format(Locale.getDefault(), "%02d:%02d", hour, minutes)
    }
        set(value) {
            field = value
            invalidate()
        }

    /** The colour of each event's text; null gives black. */
    var textColorPicker: TextColorPicker? = null
        set(value) {
            field = value
            invalidate()
        }

    /** Shown in the corner above the hour labels. */
    var sideTitleText: String? = null
        set(value) {
            field = value
            invalidate()
        }

    var scrollListener: ScrollListener? = null

    var monthChangeListener: MonthLoader.MonthChangeListener? = null
        set(value) {
            field = value
            loader = value?.let { MonthLoader(it) }
        }

    var eventClickListener: EventClickListener? = null

    private val density = resources.displayMetrics.density
    private val hourHeight = 50 * density
    private val padding = 6 * density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics) }
    private val eventTextPaint = TextPaint(textPaint)
    private val fillPaint = Paint()
    private val rowHeight = textPaint.fontSpacing + 2 * padding

    private var loader: MonthLoader? = null
    private val months = mutableMapOf<Int, List<WeekViewEvent>>()
    private var firstVisibleDay = startOfDay(Calendar.getInstance())
    private var reportedFirstDay: Calendar? = null
    private var scrollTop = 0f
    private var dragX = 0f
    private var dragAxis = 0 // 0 undecided, 1 sideways, 2 up and down

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            dragX = 0f
            dragAxis = 0
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (dragAxis == 0) dragAxis = if (abs(distanceX) > abs(distanceY)) 1 else 2
            if (dragAxis == 2) {
                scrollTop = clampScroll(scrollTop + distanceY)
                invalidate()
            } else {
                dragX += distanceX
                val days = (dragX / dayWidth()).toInt()
                if (days != 0) {
                    dragX -= days * dayWidth()
                    moveBy(days)
                }
            }
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (dragAxis == 1) moveBy(if (velocityX < 0) VISIBLE_DAYS else -VISIBLE_DAYS)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val onHeader = e.y < headerHeight()
            val hit = eventRects().lastOrNull { (event, rect) -> event.isAllDay == onHeader && rect.contains(e.x, e.y) }
                ?: return false
            eventClickListener?.onEventClick(hit.first, hit.second)
            return true
        }
    })

    /** Makes the view ask its MonthChangeListener for every month again. */
    fun notifyDataSetChanged() {
        months.clear()
        invalidate()
    }

    /** Shows [date] as the first visible day. */
    fun goToDate(date: Calendar) {
        firstVisibleDay = startOfDay(date)
        reportFirstVisibleDay()
        invalidate()
    }

    /** Scrolls so that [hour] (0 to 24) is at the top of the timeline, as far as the view's height allows. */
    fun goToHour(hour: Double) {
        scrollTop = (hour.coerceIn(0.0, 24.0) * hourHeight).toFloat()
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event) || super.onTouchEvent(event)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        reportFirstVisibleDay()
    }

    override fun onDraw(canvas: Canvas) {
        val header = headerHeight()
        val side = sideWidth()
        val top = clampScroll(scrollTop)
        val rects = eventRects()

        canvas.save()
        canvas.clipRect(0f, header, width.toFloat(), height.toFloat())
        textPaint.textAlign = Paint.Align.RIGHT
        textPaint.color = Color.GRAY
        fillPaint.color = Color.LTGRAY
        for (hour in 0 until 24) {
            val y = header + hour * hourHeight - top
            canvas.drawLine(side, y, width.toFloat(), y, fillPaint)
            canvas.drawText(dateTimeInterpreter.getFormattedTimeOfDay(hour, 0), side - padding, y + textPaint.textSize, textPaint)
        }
        for (i in 0 until VISIBLE_DAYS) {
            val x = side + i * dayWidth()
            canvas.drawLine(x, header, x, height.toFloat(), fillPaint)
        }
        rects.filter { !it.first.isAllDay }.forEach { (event, rect) -> drawEvent(canvas, event, rect) }
        canvas.restore()

        fillPaint.color = Color.WHITE
        canvas.drawRect(0f, 0f, width.toFloat(), header, fillPaint)
        textPaint.color = Color.GRAY
        textPaint.textAlign = Paint.Align.LEFT
        sideTitleText?.let { canvas.drawText(it, padding, padding + textPaint.textSize, textPaint) }
        textPaint.textAlign = Paint.Align.CENTER
        val today = startOfDay(Calendar.getInstance())
        for (i in 0 until VISIBLE_DAYS) {
            val day = dayAt(i)
            textPaint.color = if (sameDay(day, today)) Color.BLUE else Color.BLACK
            canvas.drawText(dateTimeInterpreter.getFormattedWeekDayTitle(day), side + (i + 0.5f) * dayWidth(), padding + textPaint.textSize, textPaint)
        }
        rects.filter { it.first.isAllDay }.forEach { (event, rect) -> drawEvent(canvas, event, rect) }
    }

    private fun drawEvent(canvas: Canvas, event: WeekViewEvent, rect: RectF) {
        fillPaint.color = EVENT_COLOR
        canvas.drawRect(rect, fillPaint)
        val textWidth = (rect.width() - 2 * padding).toInt()
        if (textWidth <= 0) return
        eventTextPaint.color = textColorPicker?.getTextColor(event) ?: Color.BLACK
        @Suppress("DEPRECATION")
        val text = StaticLayout(event.name, eventTextPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        canvas.save()
        canvas.clipRect(rect)
        canvas.translate(rect.left + padding, rect.top + padding)
        text.draw(canvas)
        canvas.restore()
    }

    /**
     * Each visible event with the rectangle it takes on screen: timed events by hour in their day's
     * column (a piece per day for an event over several days), all-day events in the row under the
     * titles. Overlapping events share the column's width.
     */
    private fun eventRects(): List<Pair<WeekViewEvent, RectF>> {
        val events = visibleMonthsEvents()
        val header = headerHeight(events)
        val top = header - clampScroll(scrollTop)
        val rects = mutableListOf<Pair<WeekViewEvent, RectF>>()
        for (i in 0 until VISIBLE_DAYS) {
            val dayStart = dayAt(i)
            val dayEnd = (dayStart.clone() as Calendar).apply { add(Calendar.DATE, 1) }
            val left = sideWidth() + i * dayWidth()
            val onDay = events.filter { it.overlaps(dayStart, dayEnd) }
            onDay.filter { it.isAllDay }.let { allDay ->
                val width = dayWidth() / max(1, allDay.size)
                allDay.forEachIndexed { column, event ->
                    rects += event to RectF(left + column * width, rowHeight, left + (column + 1) * width - GAP, header - GAP)
                }
            }
            for (piece in sideBySide(onDay.filter { !it.isAllDay }, dayStart, dayEnd)) {
                val width = dayWidth() / piece.columns
                val y = top + piece.startHour * hourHeight
                rects += piece.event to RectF(
                    left + piece.column * width, y,
                    left + (piece.column + 1) * width - GAP, max(top + piece.endHour * hourHeight, y + rowHeight)
                )
            }
        }
        return rects
    }

    private class Piece(val event: WeekViewEvent, val startHour: Float, val endHour: Float) {
        var column = 0
        var columns = 1
    }

    /** The day's part of each event, each group of overlapping parts spread over as many columns as it needs. */
    private fun sideBySide(events: List<WeekViewEvent>, dayStart: Calendar, dayEnd: Calendar): List<Piece> {
        fun hourOf(time: Calendar) = when {
            time <= dayStart -> 0f
            time >= dayEnd -> 24f
            else -> time.get(Calendar.HOUR_OF_DAY) + time.get(Calendar.MINUTE) / 60f
        }
        val pieces = events.map { Piece(it, hourOf(it.startTime), hourOf(it.endTime)) }.sortedBy { it.startHour }
        val group = mutableListOf<Piece>()
        val columnEnds = mutableListOf<Float>()
        fun closeGroup() {
            group.forEach { it.columns = columnEnds.size }
            group.clear()
            columnEnds.clear()
        }
        for (piece in pieces) {
            if (columnEnds.isNotEmpty() && piece.startHour >= columnEnds.max()) closeGroup()
            val free = columnEnds.indexOfFirst { it <= piece.startHour }
            piece.column = if (free >= 0) free else columnEnds.size
            if (free >= 0) columnEnds[free] = piece.endHour else columnEnds += piece.endHour
            group += piece
        }
        closeGroup()
        return pieces
    }

    /**
     * The events of the months from the one before the first visible day to the one after the last,
     * each month asked for once until notifyDataSetChanged; an event listed by two months counts once.
     */
    private fun visibleMonthsEvents(): List<WeekViewEvent> {
        val loader = loader ?: return emptyList()
        val first = monthIndex(dayAt(0)) - 1
        val last = monthIndex(dayAt(VISIBLE_DAYS - 1)) + 1
        return (first..last).flatMap { months.getOrPut(it) { loader.onLoad(it) } }.distinctBy { it.id }
    }

    private fun headerHeight(events: List<WeekViewEvent> = visibleMonthsEvents()): Float {
        val lastDayEnd = dayAt(VISIBLE_DAYS)
        val allDayShown = events.any { it.isAllDay && it.overlaps(dayAt(0), lastDayEnd) }
        return if (allDayShown) 2 * rowHeight else rowHeight
    }

    private fun sideWidth(): Float {
        val labels = (0 until 24).map { dateTimeInterpreter.getFormattedTimeOfDay(it, 0) } + listOfNotNull(sideTitleText)
        return labels.maxOf { textPaint.measureText(it) } + 2 * padding
    }

    private fun dayWidth() = max(1f, (width - sideWidth()) / VISIBLE_DAYS)

    private fun clampScroll(offset: Float) = offset.coerceIn(0f, max(0f, 24 * hourHeight - (height - headerHeight())))

    private fun dayAt(index: Int) = (firstVisibleDay.clone() as Calendar).apply { add(Calendar.DATE, index) }

    private fun moveBy(days: Int) {
        firstVisibleDay = dayAt(days)
        reportFirstVisibleDay()
        invalidate()
    }

    private fun reportFirstVisibleDay() {
        val old = reportedFirstDay
        if (old != null && sameDay(old, firstVisibleDay)) return
        reportedFirstDay = firstVisibleDay.clone() as Calendar
        scrollListener?.onFirstVisibleDayChanged(firstVisibleDay.clone() as Calendar, old)
    }

    private companion object {
        const val VISIBLE_DAYS = 3
        const val GAP = 1f
        val EVENT_COLOR = Color.parseColor("#9fc6e7")

        fun startOfDay(time: Calendar) = (time.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        fun sameDay(a: Calendar, b: Calendar) =
            a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

        /** Whether the event takes some of [from, to); an event of no length counts where it starts. */
        fun WeekViewEvent.overlaps(from: Calendar, to: Calendar) =
            startTime < to && (endTime > from || startTime >= from)

        fun monthIndex(day: Calendar) = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH)
    }
}
