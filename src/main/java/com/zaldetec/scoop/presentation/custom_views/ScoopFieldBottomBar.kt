/*
 * Holds the comment, task, media and menu buttons for one scoop field, plus a badge counting the
 * field's related items. Because init inflates the layout, every findViewById lookup works from
 * construction onward. setupScoopFieldsRelatedData wires all four buttons from one
 * ScoopFieldRelatedData. It also styles the menu and badge by the total of related comments, media
 * and tasks. Each set* method swaps the listener on one button, so calling one after setup
 * replaces what setup installed on that button.
 */
package com.zaldetec.scoop.presentation.custom_views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.zaldetec.scoop.R
import com.zaldetec.scoop.activities.TextMarkupActivity
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldRelatedData
import com.zaldetec.scoop.presentation.filters.DialogManager
import com.zaldetec.scoop.presentation.media.MediaSelectionDialog

class ScoopFieldBottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_scoop_field_bottom_bar, this)
        setBackgroundResource(R.color.light_grey)
    }

    fun setupScoopFieldsRelatedData(
        related: ScoopFieldRelatedData,
        dialogManager: DialogManager,
        fragmentManager: FragmentManager
    ) {
        findViewById<LinearLayout>(R.id.commentsButton).setOnClickListener {
            dialogManager.showCreateCommentDialog(context, related.scoopId, related.scoopFieldId)
        }

        findViewById<LinearLayout>(R.id.tasksButton).setOnClickListener {
            // The extra keys are string literals, so renaming any of them changes what the started
            // activity receives.
            val intent = Intent(context, TextMarkupActivity::class.java)
            intent.putExtra("scoop_id", related.scoopId)
            intent.putExtra("scoop_field_id", related.scoopFieldId)
            intent.putExtra("is_task", true)
            context.startActivity(intent)
        }

        findViewById<LinearLayout>(R.id.mediaButton).setOnClickListener {
            MediaSelectionDialog.showDialog(
                fragmentManager = fragmentManager,
                requiresGeolocation = related.requiresGeolocation
            )
        }

        // For example, 2 comments, 0 media and 1 task give 3, which shows the badge, turns the
        // menu teal and makes it clickable. A total of 0 hides the badge and greys the menu.
        val totalRelated = related.relatedComments + related.relatedMedia + related.relatedTasks

        findViewById<View>(R.id.relatedCountBg).visibility =
            if (totalRelated > 0) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.relatedCount).visibility =
            if (totalRelated > 0) View.VISIBLE else View.GONE

        findViewById<ImageView>(R.id.menuImage).setColorFilter(
            ContextCompat.getColor(context, if (totalRelated > 0) R.color.teal else R.color.grey)
        )
        findViewById<TextView>(R.id.menuText).setTextColor(
            ContextCompat.getColor(context, if (totalRelated > 0) R.color.teal else R.color.grey)
        )

        // With no related items the listener is set to null, so a bar rebound with a zero count
        // stops opening the related-data dialog.
        findViewById<ConstraintLayout>(R.id.menuButton).setOnClickListener(
            if (totalRelated > 0) {
                View.OnClickListener {
                    dialogManager.showFieldRelatedData(
                        context = context,
                        related
                    )
                }
            } else null
        )

        // The badge text is capped, so a total of 150 shows "99". A total of 0 still writes "0",
        // but the badge is hidden by then.
        if (totalRelated > 99) {
            findViewById<TextView>(R.id.relatedCount).text = "99"
        } else {
            findViewById<TextView>(R.id.relatedCount).text = totalRelated.toString()
        }
    }

    /**
     * This replaces the comment-dialog listener that setupScoopFieldsRelatedData installs. The
     * same holds for the three setters below and their own buttons.
     */
    fun setCommentsClick(listener: OnClickListener) {
        findViewById<LinearLayout>(R.id.commentsButton).setOnClickListener(listener)
    }

    fun setTaskClick(listener: OnClickListener) {
        findViewById<LinearLayout>(R.id.tasksButton).setOnClickListener(listener)
    }

    fun setMediaButton(listener: OnClickListener) {
        findViewById<LinearLayout>(R.id.mediaButton).setOnClickListener(listener)
    }

    fun setMenuButton(listener: OnClickListener) {
        findViewById<ConstraintLayout>(R.id.menuButton).setOnClickListener(listener)
    }

}
