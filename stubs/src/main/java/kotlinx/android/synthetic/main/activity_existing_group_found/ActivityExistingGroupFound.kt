// Replacement for the output of the Kotlin Android Extensions plugin (kotlinx.android.synthetic),
// which cannot run under Maven: one property per view of res/layout/activity_existing_group_found.xml that
// ExistingGroupFoundActivity reads, looked up by its id with findViewById.
package kotlinx.android.synthetic.main.activity_existing_group_found

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldetec.scoop.R

val Activity.createButton: Button get() = findViewById<Button>(R.id.createButton)
val Activity.topLabel: TextView get() = findViewById<TextView>(R.id.topLabel)
val Activity.groupList: RecyclerView get() = findViewById<RecyclerView>(R.id.groupList)
val Activity.root: LinearLayout get() = findViewById<LinearLayout>(R.id.root)
val Activity.createGroupLoader: ProgressBar get() = findViewById<ProgressBar>(R.id.createGroupLoader)
