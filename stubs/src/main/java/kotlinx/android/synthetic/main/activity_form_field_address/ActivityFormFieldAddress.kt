// Replacement for the output of the Kotlin Android Extensions plugin (kotlinx.android.synthetic),
// which cannot run under Maven: one property per view of res/layout/activity_form_field_address.xml that
// ScoopFieldAddressActivity reads, looked up by its id with findViewById.
package kotlinx.android.synthetic.main.activity_form_field_address

import android.app.Activity
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zaldetec.scoop.R
import com.zaldetec.scoop.presentation.custom_views.ScoopFieldBottomBar

val Activity.autoCompleteTextView: AutoCompleteTextView get() = findViewById<AutoCompleteTextView>(R.id.autoCompleteTextView)
val Activity.bottomBar: ScoopFieldBottomBar get() = findViewById<ScoopFieldBottomBar>(R.id.bottomBar)
val Activity.offline_area: RelativeLayout get() = findViewById<RelativeLayout>(R.id.offline_area)
val Activity.offline_text: TextView get() = findViewById<TextView>(R.id.offline_text)
val Activity.root: LinearLayout get() = findViewById<LinearLayout>(R.id.root)
