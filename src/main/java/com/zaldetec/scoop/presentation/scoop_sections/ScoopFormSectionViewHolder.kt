/*
 * Fills one form section row with its title, options, help, duplicate button, repeat number, score
 * and completion progress, all read from a ScoopFormSection. The adapter calls bind whenever a row
 * is reused, and the visibility of each optional view is set on every call, so a recycled row does
 * not keep the previous section's state. Click handlers capture the section passed in and forward
 * it to the three callbacks, while help text goes to the DialogManager.
 */
package com.zaldetec.scoop.presentation.scoop_sections

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.zaldetec.scoop.R
import com.zaldetec.scoop.customViews.FlatProgressBar
import com.zaldetec.scoop.customViews.ScoreView
import com.zaldetec.scoop.domain.form.FormHelp
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSection
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionFailType
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionScore
import com.zaldetec.scoop.presentation.filters.DialogManager

class ScoopFormSectionViewHolder(view: View, private val dialogManager: DialogManager) :
    RecyclerView.ViewHolder(view) {
    @SuppressLint("SetTextI18n")
    fun bind(
        scoopFormSection: ScoopFormSection,
        clickListener: (scoopFormSection: ScoopFormSection) -> Unit,
        addListener: (scoopFormSection: ScoopFormSection) -> Unit,
        optionsListener: (scoopFormSection: ScoopFormSection) -> Unit
    ) = with(itemView) {
        // Number 3 and name Kitchen give "3. Kitchen"; with no number only the name is used.
        val label = buildString {
            if (scoopFormSection.number != null) {
                append(scoopFormSection.number)
                append(". ")
            }
            append(scoopFormSection.name)
        }
        if (scoopFormSection.isMandatory) {
            // Mandatory sections get a trailing " * " coloured red by a span, and the label before
            // it keeps the default colour.
            findViewById<TextView>(R.id.sectionTitle).text = SpannableStringBuilder(label).apply {
                append(" * ", ForegroundColorSpan(Color.RED), 0)
            }
        } else {
            findViewById<TextView>(R.id.sectionTitle).text = label
        }

        findViewById<ImageView>(R.id.optionsButton).isVisible = scoopFormSection.hasOptions
        findViewById<ImageView>(R.id.optionsButton).setOnClickListener {
            optionsListener.invoke(scoopFormSection)
        }
        findViewById<ImageView>(R.id.helpButton).isVisible =
            scoopFormSection.help is FormHelp.Show
        findViewById<ImageView>(R.id.helpButton).setOnClickListener {
            // This is checked again inside the click so that help is smart-cast to Show, which is
            // needed to read helpText.
            if (scoopFormSection.help is FormHelp.Show) {
                dialogManager.showInfoDialog(context, scoopFormSection.help.helpText)
            }
        }

        // Only the last section of a duplicable group shows the add-another button, so it appears
        // once per group.
        findViewById<TextView>(R.id.duplicateButton).isVisible =
            scoopFormSection.canDuplicate && scoopFormSection.isLastFromGroup
        findViewById<TextView>(R.id.duplicateButton).text = context.resources.getString(
            R.string.add_another, if (scoopFormSection.name.length > 10) {
                scoopFormSection.name.take(10) + "..."
            } else {
                scoopFormSection.name
            }
        )
        findViewById<TextView>(R.id.duplicateButton).setOnClickListener {
            addListener.invoke(scoopFormSection)
        }

        findViewById<TextView>(R.id.sectionRepeatableNumber).isVisible =
            scoopFormSection.isDuplicate
        // A duplicate number of 2 shows "[2]", and a null number shows "[]".
        findViewById<TextView>(R.id.sectionRepeatableNumber).text =
            "[${scoopFormSection.duplicateNumber ?: ""}]"

        if (scoopFormSection.score is ScoopSectionScore.ShowScore) {
            // Inside this branch the score is ShowScore, so this line always makes the score view
            // visible.
            findViewById<ScoreView>(R.id.scoreView).isVisible = scoopFormSection.score !is ScoopSectionScore.Hide
            // Every fail type shows the percentage, so 85 gives "85%". The three failure types
            // also set a message and force failed mode. NOT_FAILED clears the message with 0 and
            // lets isFailed decide the mode.
            when (scoopFormSection.score.failType) {
                ScoopSectionFailType.FAILED_SUBSECTION -> {
                    findViewById<ScoreView>(R.id.scoreView).setFailResource(R.string.has_failed_subsection)
                    findViewById<ScoreView>(R.id.scoreView).setValueText("${scoopFormSection.score.score}%")
                    findViewById<ScoreView>(R.id.scoreView).setFailedMode(true)
                }
                ScoopSectionFailType.FAILED_FORM -> {
                    findViewById<ScoreView>(R.id.scoreView).setFailResource(R.string.failed_form_message)
                    findViewById<ScoreView>(R.id.scoreView).setValueText("${scoopFormSection.score.score}%")
                    findViewById<ScoreView>(R.id.scoreView).setFailedMode(true)
                }
                ScoopSectionFailType.FAILED -> {
                    findViewById<ScoreView>(R.id.scoreView).setFailResource(R.string.failed_section)
                    findViewById<ScoreView>(R.id.scoreView).setValueText("${scoopFormSection.score.score}%")
                    findViewById<ScoreView>(R.id.scoreView).setFailedMode(true)
                }
                ScoopSectionFailType.NOT_FAILED -> {
                    findViewById<ScoreView>(R.id.scoreView).setFailResource(0)
                    findViewById<ScoreView>(R.id.scoreView).setValueText("${scoopFormSection.score.score}%")
                    findViewById<ScoreView>(R.id.scoreView).setFailedMode(scoopFormSection.score.isFailed())
                }
            }
        } else {
            findViewById<ScoreView>(R.id.scoreView).isVisible = false
        }

        // The bar is hidden when no completion progress is known, and the value is pushed to it
        // only when present.
        findViewById<FlatProgressBar>(R.id.progress).isVisible =
            scoopFormSection.completionProgress != null
        scoopFormSection.completionProgress?.let { progress ->
            findViewById<FlatProgressBar>(R.id.progress).setProgress(progress)
        }

        // Tapping anywhere in the container opens the section through clickListener.
        findViewById<ConstraintLayout>(R.id.sectionContainer).setOnClickListener {
            clickListener.invoke(scoopFormSection)
        }
    }
}
