// Replacement for the output of the Kotlin Android Extensions plugin (kotlinx.android.synthetic),
// which cannot run under Maven: one property per view of res/layout/activity_date_time_field.xml that
// ScoopFieldDateTimeActivity reads, looked up by its id with findViewById.
package kotlinx.android.synthetic.main.activity_date_time_field

import android.app.Activity
import android.widget.DatePicker
import android.widget.TimePicker
import com.zaldetec.scoop.R
import com.zaldetec.scoop.presentation.custom_views.ScoopFieldBottomBar

val Activity.date_picker: DatePicker get() = findViewById<DatePicker>(R.id.date_picker)
val Activity.time_picker: TimePicker get() = findViewById<TimePicker>(R.id.time_picker)
val Activity.bottomBar: ScoopFieldBottomBar get() = findViewById<ScoopFieldBottomBar>(R.id.bottomBar)
