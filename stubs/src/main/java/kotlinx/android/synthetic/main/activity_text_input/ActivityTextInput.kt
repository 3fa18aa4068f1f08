// Replacement for the output of the Kotlin Android Extensions plugin (kotlinx.android.synthetic),
// which cannot run under Maven: one property per view of res/layout/activity_text_input.xml that
// TextNumberInputActivity reads, looked up by its id with findViewById.
package kotlinx.android.synthetic.main.activity_text_input

import android.app.Activity
import android.widget.EditText
import com.zaldetec.scoop.R

val Activity.input: EditText get() = findViewById<EditText>(R.id.input)
