// Stands in for com.prolificinteractive.materialcalendarview.MaterialCalendarView
// (material-calendarview 2.x, published only on JitPack): a month grid with previous/next arrows that
// shows the days of the current month, marks the selected day and the decorated days, and reports a
// tapped day to the OnDateSelectedListener. Members: currentDate, selectedDate, setTileWidth,
// addDecorator, removeDecorators, setOnDateChangedListener.
package com.prolificinteractive.materialcalendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import org.threeten.bp.DayOfWeek
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.TemporalAdjusters
import org.threeten.bp.temporal.WeekFields
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt

class MaterialCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val tileHeight = (44 * resources.displayMetrics.density).roundToInt()
    private val firstDayOfWeek: DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    private val title = TextView(context).apply { gravity = Gravity.CENTER }
    private val weekDayLabels = List(DAYS_IN_WEEK) { TextView(context).apply { gravity = Gravity.CENTER } }
    private val dayCells = List(WEEKS * DAYS_IN_WEEK) { TextView(context).apply { gravity = Gravity.CENTER } }
    private val selectionColor = TypedValue().let {
        if (context.theme.resolveAttribute(android.R.attr.colorAccent, it, true)) it.data else 0xFF3F51B5.toInt()
    }
    private val decorators = mutableListOf<DayViewDecorator>()
    private var listener: OnDateSelectedListener? = null
    private var month = YearMonth.now()
    private var selected: CalendarDay? = null

    /** The month shown, as its first day; setting a day shows that day's month. */
    var currentDate: CalendarDay
        get() = CalendarDay.from(month.atDay(1))
        set(value) {
            month = YearMonth.from(value.date)
            refresh()
        }

    /** The selected day, or null; setting it does not call the listener. */
    var selectedDate: CalendarDay?
        get() = selected
        set(value) {
            selected = value
            refresh()
        }

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            // In this stub, months change only through these two arrows, while the library's
            // calendar also pages between months by swiping.
            addView(arrow("‹") { month = month.minusMonths(1); refresh() })
            addView(title, LayoutParams(0, tileHeight, 1f))
            addView(arrow("›") { month = month.plusMonths(1); refresh() })
        })
        weekDayLabels.forEachIndexed { i, label ->
            label.text = firstDayOfWeek.plus(i.toLong()).getDisplayName(TextStyle.SHORT, Locale.getDefault())
        }
        addView(row(weekDayLabels))
        dayCells.forEach { cell -> cell.setOnClickListener { onDayClicked(it.tag as CalendarDay) } }
        dayCells.chunked(DAYS_IN_WEEK).forEach { addView(row(it)) }
        setTileWidth(0)
        refresh()
    }

    /** Width of each day column in px; 0 shares the view's width between the seven columns. */
    fun setTileWidth(width: Int) {
        (weekDayLabels + dayCells).forEach {
            it.layoutParams = if (width > 0) LayoutParams(width, tileHeight) else LayoutParams(0, tileHeight, 1f)
        }
    }

    fun addDecorator(decorator: DayViewDecorator) {
        decorators += decorator
        refresh()
    }

    fun removeDecorators() {
        decorators.clear()
        refresh()
    }

    fun setOnDateChangedListener(listener: OnDateSelectedListener?) {
        this.listener = listener
    }

    private fun onDayClicked(day: CalendarDay) {
        selected = day
        refresh()
        listener?.onDateSelected(this, day, true)
    }

    private fun refresh() {
        title.text = month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()))
        val firstCell = month.atDay(1).with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
        dayCells.forEachIndexed { i, cell ->
            val date = firstCell.plusDays(i.toLong())
            val inMonth = YearMonth.from(date) == month
            cell.visibility = if (inMonth) VISIBLE else INVISIBLE
            if (!inMonth) return@forEachIndexed
            val day = CalendarDay.from(date)
            val facade = DayViewFacade()
            // Decorators here can only lay spans over the day number, while the library's facade
            // also lets them set a background or selection drawable or disable the day.
            decorators.filter { it.shouldDecorate(day) }.forEach { it.decorate(facade) }
            val label = SpannableString(date.dayOfMonth.toString())
            facade.spans.forEach { label.setSpan(it, 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            cell.tag = day
            cell.text = label
            cell.isSelected = day == selected
            cell.background = if (day == selected) SelectionCircle(selectionColor) else null
        }
    }

    private fun arrow(text: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(tileHeight, tileHeight)
        setOnClickListener { onClick() }
    }

    private fun row(cells: List<TextView>) = LinearLayout(context).apply {
        gravity = Gravity.CENTER_HORIZONTAL
        cells.forEach { addView(it) }
    }

    /** The selected day's background: a filled circle as large as the tile allows. */
    private class SelectionCircle(color: Int) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color; alpha = 0x60 }

        override fun draw(canvas: Canvas) {
            val b = bounds
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), min(b.width(), b.height()) / 2f, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }

    private companion object {
        const val DAYS_IN_WEEK = 7
        const val WEEKS = 6
    }
}
