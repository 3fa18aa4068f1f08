// Replacement for the output of the Kotlin Android Extensions plugin (kotlinx.android.synthetic),
// which cannot run under Maven: one property per view of res/layout/fragment_calendar_month.xml that
// CalendarMonthFragment reads, looked up by its id with findViewById.
package kotlinx.android.synthetic.main.fragment_calendar_month

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.zaldetec.scoop.R

val Fragment.eventList: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.eventList)
val Fragment.calendarView: MaterialCalendarView get() = requireView().findViewById<MaterialCalendarView>(R.id.calendarView)
val Fragment.monthRoot: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.monthRoot)
val Fragment.emptyText: TextView get() = requireView().findViewById<TextView>(R.id.emptyText)
