// Replacement for the output of the Kotlin Android Extensions plugin (kotlinx.android.synthetic),
// which cannot run under Maven: one property per view of res/layout/fragment_calendar_timeline.xml that
// CalendarTimelineFragment reads, looked up by its id with findViewById.
package kotlinx.android.synthetic.main.fragment_calendar_timeline

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alamkanak.weekview.WeekView
import com.zaldetec.scoop.R

val Fragment.weekView: WeekView get() = requireView().findViewById<WeekView>(R.id.weekView)
val Fragment.dateLabel: TextView get() = requireView().findViewById<TextView>(R.id.dateLabel)
