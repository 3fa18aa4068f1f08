/*
 * Draws a scoop field's header: a number and name title, a score badge, and global, help and
 * actions icons, each shown or hidden on its own. init inflates the layout, hides the section and
 * subsection numbers, and takes an optional title from XML attributes. setField maps one
 * ScoopField onto all of these parts. For a failed score with a type, it gets a message resource
 * from ScoopFieldFailMessageProvider. The single setters also work on their own, and click
 * listeners for the three icons are attached separately.
 */
package com.zaldetec.scoop.presentation.custom_views

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zaldetec.scoop.R
import com.zaldetec.scoop.customViews.ScoreView
import com.zaldetec.scoop.domain.form.FormHelp
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldScore
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFieldFailMessageProvider

class ScoopFieldTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_field_title_bar, this)

        findViewById<TextView>(R.id.section_number).visibility = View.GONE
        findViewById<TextView>(R.id.subsection_number).visibility = View.GONE

        // attrs is null when the view is built in code, so the title stays empty. The typed array
        // is recycled right after it is read.
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.ScoopFieldTitleBar)
            // first attribute of the ScoopFieldTitleBar styleable
            setText(attributes.getString(0).orEmpty())
            attributes.recycle()
        }
    }

    fun setField(
        scoopField: ScoopField,
        failMessageProvider: ScoopFieldFailMessageProvider
    ) {
        if(scoopField.isMandatory) {
            // Mandatory fields get a red marker. For example, number "1.2" and name "Depth" give
            // "1.2 Depth * ", where only " * " is red.
            val spannableContent = SpannableStringBuilder().apply {
                if(scoopField.number != null) {
                    append("${scoopField.number} ")
                }
                append("${scoopField.name}")
                append(" * ", ForegroundColorSpan(Color.RED), 0)
            }

            setText(spannableContent)
        } else {
            // Optional fields get plain text: a null number gives just "Depth", and "1.2" gives
            // "1.2 Depth".
            setText("${scoopField.number?.let{ "$it "} ?: "" }${scoopField.name}")
        }

        val score = scoopField.score
        // The badge is hidden only for Hide. Only Show supplies a value, so a Failed score shows
        // an empty value in failed mode.
        setScoreVisible(score !is ScoopFieldScore.Hide)

        // A failedMsgId of 0 means no message; setScore skips setFailResource for it.
        setScore(
            value = if(score is ScoopFieldScore.Show) "${score.value}" else "",
            isFailed = score is ScoopFieldScore.Failed,
            failedMsgId =
                if(score is ScoopFieldScore.Failed && score.type != null)
                    failMessageProvider.mapTypeToMessageId(score.type)
                else
                    0
        )

        setGlobeVisible(scoopField.isGlobal)
        // A null help counts as hidden. Only a FormHelp.Show instance reveals the help icon.
        setHelpVisible(scoopField.help?.let { it is FormHelp.Show } ?: false)
        setActionsVisible(scoopField.showOptions)

        // For example, duplicateNumber 2 shows "[2]" next to the title, and null hides that label.
        findViewById<TextView>(R.id.fieldRepeatableNumber).visibility =
            if(scoopField.duplicateNumber == null) GONE else VISIBLE

        findViewById<TextView>(R.id.fieldRepeatableNumber).text =
            "[${scoopField.duplicateNumber}]"
    }

    fun setText(text: CharSequence) {
        findViewById<TextView>(R.id.section_title).text = text
    }

    fun setActionsVisible(actionsVisibile: Boolean) {
        findViewById<ImageView>(R.id.actions).visibility =
            if (actionsVisibile) View.VISIBLE else View.GONE
    }

    fun setGlobeVisible(globeVisible: Boolean) {
        findViewById<ImageView>(R.id.globe_icon).visibility =
            if (globeVisible) View.VISIBLE else View.GONE
    }

    fun setHelpVisible(helpVisible: Boolean) {
        findViewById<ImageView>(R.id.helpButton).visibility =
            if (helpVisible) View.VISIBLE else View.GONE
    }

    fun setScoreVisible(scoreVisible: Boolean) {
        findViewById<ScoreView>(R.id.scoreView).visibility =
            if (scoreVisible) View.VISIBLE else View.GONE
    }

    /**
     * The value passes through the R.string.field_score format before it reaches ScoreView.
     */
    fun setScore(value: String, isFailed: Boolean, failedMsgId: Int) {
        findViewById<ScoreView>(R.id.scoreView).setValueText(
            context.getString(
                R.string.field_score,
                value
            )
        )
        findViewById<ScoreView>(R.id.scoreView).setFailedMode(isFailed)
        if (failedMsgId != 0) {
            findViewById<ScoreView>(R.id.scoreView).setFailResource(failedMsgId)
        }
    }

    /**
     * Passing null removes the current listener. The help and options setters below behave the
     * same way.
     */
    fun setGlobalIconClickListener(listener: OnClickListener?) {
        findViewById<ImageView>(R.id.globe_icon).setOnClickListener(listener)
    }

    fun setHelpIconClickListener(listener: OnClickListener?) {
        findViewById<ImageView>(R.id.helpButton).setOnClickListener(listener)
    }

    fun setOptionsClickListener(listener: OnClickListener?) {
        findViewById<ImageView>(R.id.actions).setOnClickListener(listener)
    }
}
