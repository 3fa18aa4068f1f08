// Replacement for the output of the Kotlin Android Extensions plugin (kotlinx.android.synthetic),
// which cannot run under Maven: one property per view of res/layout/item_calendar_scoop.xml that
// CalendarEventViewHolder reads, looked up by its id with findViewById.
package kotlinx.android.synthetic.main.item_calendar_scoop.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zaldetec.scoop.R

val View.dateView: TextView get() = findViewById<TextView>(R.id.dateView)
val View.contentText: TextView get() = findViewById<TextView>(R.id.contentText)
val View.leftIndicator: View get() = findViewById<View>(R.id.leftIndicator)
val View.middleBackground: LinearLayout get() = findViewById<LinearLayout>(R.id.middleBackground)
val View.endBackground: View get() = findViewById<View>(R.id.endBackground)
