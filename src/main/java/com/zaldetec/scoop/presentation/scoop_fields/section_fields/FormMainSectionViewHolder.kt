/*
 * Binds a form section header row: the numbered title, an optional score badge with a failed
 * state, an optional completion progress bar with its label, and an optional help button that
 * opens the section's help text in a dialog. Every part is driven only by the ScoopFormSection
 * passed to bind, and visibility is set on each call so that recycled rows show the current
 * section's state.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zaldetec.scoop.R
import com.zaldetec.scoop.customViews.FlatProgressBar
import com.zaldetec.scoop.customViews.ScoreView
import com.zaldetec.scoop.domain.form.FormHelp
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSection
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionFailType
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionScore
import com.zaldetec.scoop.presentation.filters.DialogManager

class FormMainSectionViewHolder(
    view: View,
    private val dialogManager: DialogManager
) : RecyclerView.ViewHolder(view) {

    fun bind(section: ScoopFormSection) {
        itemView.findViewById<TextView>(R.id.sectionTitle).text = buildString {
            // The number is added only when numbering is on and a number exists. If its text
            // already ends in a period, as in "2.", the doubled period is collapsed so the prefix
            // reads "2. ".
            if (section.numberingEnabled && section.number != null)
                append("${section.number}. ".replace("..", "."))
            append(section.name)
        }
        itemView.findViewById<ScoreView>(R.id.scoreView).visibility = if (section.score is ScoopSectionScore.Hide)
            View.GONE
        else
            View.VISIBLE

        // Failed mode is on for any fail type other than NOT_FAILED. Example: a score of 85 with
        // such a fail type shows "85%" in failed mode.
        if (section.score is ScoopSectionScore.ShowScore) {
            itemView.findViewById<ScoreView>(R.id.scoreView).setValueText("${(section.score as ScoopSectionScore.ShowScore).score}%")
            itemView.findViewById<ScoreView>(R.id.scoreView).setFailedMode((section.score as ScoopSectionScore.ShowScore).failType != ScoopSectionFailType.NOT_FAILED)
        }

        // The label and the bar share one condition, so they always appear or hide together.
        itemView.findViewById<TextView>(R.id.progressLabel).visibility =
            if (section.completionProgress != null) View.VISIBLE else View.GONE
        itemView.findViewById<FlatProgressBar>(R.id.progress).visibility =
            if (section.completionProgress != null) View.VISIBLE else View.GONE
        // A missing progress resets the hidden bar to 0 so that it keeps no earlier section's
        // value.
        itemView.findViewById<FlatProgressBar>(R.id.progress).setProgress(section.completionProgress ?: 0f)

        itemView.findViewById<ImageView>(R.id.helpButton).visibility = if (section.help is FormHelp.Show) View.VISIBLE else View.GONE

        if (section.help is FormHelp.Show) {
            // The listener reads the help text of the section captured at bind time.
            itemView.findViewById<ImageView>(R.id.helpButton).setOnClickListener {
                dialogManager.showInfoDialog(
                    itemView.context,
                    (section.help as FormHelp.Show).helpText
                )
            }
        }
    }
}
