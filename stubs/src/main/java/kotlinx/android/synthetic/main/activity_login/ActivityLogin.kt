// Replacement for the output of the Kotlin Android Extensions plugin (kotlinx.android.synthetic),
// which cannot run under Maven: one property per view of res/layout/activity_login.xml that
// LoginActivity reads, looked up by its id with findViewById.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.zaldetec.scoop.R
import com.zaldetec.scoop.customViews.StatusBarView

val Activity.signInButton: Button get() = findViewById<Button>(R.id.signInButton)
val Activity.email: EditText get() = findViewById<EditText>(R.id.email)
val Activity.password: EditText get() = findViewById<EditText>(R.id.password)
val Activity.no_account: TextView get() = findViewById<TextView>(R.id.no_account)
val Activity.reset_password: TextView get() = findViewById<TextView>(R.id.reset_password)
val Activity.root: LinearLayout get() = findViewById<LinearLayout>(R.id.root)
val Activity.status_bar: StatusBarView get() = findViewById<StatusBarView>(R.id.status_bar)
