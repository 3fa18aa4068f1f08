/*
 * Binds one subsection header row of a RecyclerView from a SectionBodyElement.SubSection, showing
 * its score, completion progress, duplicate number, title, options button and help button.
 * Visibility of each of these is recomputed on every bind, so a recycled row does not keep the
 * previous item's state. Taps are not handled here: option clicks go to the constructor's callback
 * with the section, and help clicks go to DialogManager.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.zaldetec.scoop.R
import com.zaldetec.scoop.customViews.FlatProgressBar
import com.zaldetec.scoop.customViews.ScoreView
import com.zaldetec.scoop.domain.form.FormHelp
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSection
import com.zaldetec.scoop.domain.scoop_sections.ScoopSectionScore
import com.zaldetec.scoop.domain.scoop_sections.SectionBodyElement
import com.zaldetec.scoop.presentation.filters.DialogManager

class FormSubSectionViewHolder(
    view: View,
    private val dialogManager: DialogManager,
    private val showSubsectionOptionsListener: (ScoopFormSection) -> Unit,
) : RecyclerView.ViewHolder(view) {

    fun bind(elementSubSection: SectionBodyElement.SubSection) {
        val section = elementSubSection.section
        val score = elementSubSection.section.score

        // Visibility is set before the type check so that sections without a ShowScore hide a
        // score left over from recycling.
        itemView.findViewById<ScoreView>(R.id.scoreView).isVisible = score is ScoopSectionScore.ShowScore
        if (score is ScoopSectionScore.ShowScore) {

            // A score of 85 is shown as "85%".
            itemView.findViewById<ScoreView>(R.id.scoreView).setValueText(score.score.toString() + "%")
            itemView.findViewById<ScoreView>(R.id.scoreView).setFailedMode(score.isFailed())
            // Only failed scores get the failed-subsection label.
            if (score.isFailed()) {
                itemView.findViewById<ScoreView>(R.id.scoreView).setFailResource(R.string.failed_subsection_score)
            }
        }

        itemView.findViewById<FlatProgressBar>(R.id.progress).isVisible =
            elementSubSection.section.completionProgress != null
        // A null progress hides the bar and also resets it to 0f instead of leaving an old value.
        itemView.findViewById<FlatProgressBar>(R.id.progress)
            .setProgress(elementSubSection.section.completionProgress ?: 0f)

        itemView.findViewById<TextView>(R.id.sectionRepeatableNumber).isVisible = section.isDuplicate
        // A duplicateNumber of 2 gives "[2]", and null gives "[]"; the view is shown only when
        // isDuplicate is true.
        itemView.findViewById<TextView>(R.id.sectionRepeatableNumber).text = "[${section.duplicateNumber ?: ""}]"

        val title = StringBuilder()
        // The prefix needs numbering enabled and a non-null number, so number 3 with name Safety
        // gives "3. Safety".
        if (elementSubSection.section.numberingEnabled && elementSubSection.section.number != null) {
            title.append("${elementSubSection.section.number}. ")
        }

        title.append(elementSubSection.section.name)
        val titleText = title.toString()
        if (section.isMandatory) {
            // Mandatory sections get a red asterisk after the title
            itemView.findViewById<TextView>(R.id.sectionTitle).text = SpannableStringBuilder().apply {
                append(titleText)
                // The red span covers only the appended " * ", not the title.
                append(" * ", ForegroundColorSpan(Color.RED), 0)
            }
        } else {
            itemView.findViewById<TextView>(R.id.sectionTitle).text = titleText
        }

        itemView.findViewById<ImageView>(R.id.optionsButton).isVisible = section.hasOptions
        // The listener is set again on each bind so that it captures the section currently bound.
        itemView.findViewById<ImageView>(R.id.optionsButton).setOnClickListener {
            showSubsectionOptionsListener.invoke(section)
        }

        itemView.findViewById<ImageView>(R.id.helpButton).isVisible = section.help is FormHelp.Show
        itemView.findViewById<ImageView>(R.id.helpButton).setOnClickListener {
            // Help is checked again at tap time, and helpText is read through an explicit cast.
            if (section.help is FormHelp.Show) {
                dialogManager.showInfoDialog(itemView.context, (section.help as FormHelp.Show).helpText)
            }
        }
    }
}
