// Replacement for the output of the Kotlin Android Extensions plugin (kotlinx.android.synthetic),
// which cannot run under Maven: one property per view of res/layout/activity_section_list.xml that
// ScoopSectionListActivity reads, looked up by its id with findViewById.
package kotlinx.android.synthetic.main.activity_section_list

import android.app.Activity
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zaldetec.scoop.R
import com.zaldetec.scoop.customViews.FlatProgressBar
import com.zaldetec.scoop.customViews.ScoreView

val Activity.sectionList: RecyclerView get() = findViewById<RecyclerView>(R.id.sectionList)
val Activity.pullToRefresh: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)
val Activity.loader: ProgressBar get() = findViewById<ProgressBar>(R.id.loader)
val Activity.progress: FlatProgressBar get() = findViewById<FlatProgressBar>(R.id.progress)
val Activity.progressLabel: TextView get() = findViewById<TextView>(R.id.progressLabel)
val Activity.scoreView: ScoreView get() = findViewById<ScoreView>(R.id.scoreView)
