/*
 * Binds one signature form field into a list row with three parts. The title bar gets the field
 * and its dialog callbacks. The value area shows either a tap prompt or the stored signature
 * image. A summary line lists related media, comments and tasks. Any Glide request on the image
 * view is cleared first, and the signature value then decides which of the two value states
 * appears. Clicks go back out through the constructor's listeners, each called with the field just
 * bound.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.form.FormHelp
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.presentation.custom_views.ScoopFieldTitleBar
import com.zaldetec.scoop.presentation.filters.DialogManager
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFieldFailMessageProvider

class FormSignatureValueFieldViewHolder(
    view: View,
    private val duplicateListener: (ScoopField) -> Unit,
    private val glide: RequestManager,
    private val failMessageProvider: ScoopFieldFailMessageProvider,
    private val clickListener: (ScoopField) -> Unit,
    private val optionsListener: (ScoopField) -> Unit,
    private val dialogManager: DialogManager
) : RecyclerView.ViewHolder(view) {

    fun bind(scoopField: ScoopField) {
        with(itemView) {
            findViewById<ScoopFieldTitleBar>(R.id.titleBar).run {
                setField(scoopField, failMessageProvider)
                setGlobalIconClickListener {
                    dialogManager.showInfoDialog(
                        context,
                        R.string.global_field_hover
                    )
                }
                setOptionsClickListener {
                    optionsListener.invoke(scoopField)
                }
                setHelpIconClickListener {
                    (scoopField.help as? FormHelp.Show)?.helpText.orEmpty().run {
                        dialogManager.showInfoDialog(context, this)
                    }
                }
            }

            findViewById<ImageView>(R.id.signatureImage).run {
                // Clearing first cancels any load still running from the field this recycled row
                // showed before, so an old signature can't land in the image after rebinding.
                glide.clear(this)
            }

            val hasValue = scoopField.value.hasValue
            val file = (scoopField.value as? ScoopFieldValue.Signature)?.item

            // The prompt appears when the value is empty, is not a Signature, or its item reports
            // that it doesn't exist; the image is loaded only when all three checks pass.
            if (!hasValue || file == null || !file.exists()) {
                findViewById<TextView>(R.id.fieldValue).text = context.getString(R.string.tap_here)
                findViewById<LinearLayout>(R.id.valueContainer).also {
                    // Visibility is set back to true because the other branch hides this container
                    // on rows that showed an image.
                    it.isVisible = true
                    it.setOnClickListener {
                        clickListener.invoke(scoopField)
                    }
                }
                findViewById<TextView>(R.id.fieldValue).setTextColor(
                    ContextCompat.getColor(context, R.color.empty_field_text_color)
                )
            } else {
                findViewById<LinearLayout>(R.id.valueContainer).isVisible = false
                glide.load(file).into(findViewById<ImageView>(R.id.signatureImage))
            }
            findViewById<TextView>(R.id.additionalItemsCount).run {
                // Visibility follows getRelatedItemsCount, while the text below is built from the
                // three separate counts.
                isVisible = scoopField.getRelatedItemsCount() > 0
            }
            (StringBuilder()).let {
                if (scoopField.relatedMediaCount > 0) {
                    it.append(
                        resources.getQuantityString(
                            R.plurals.field_media_files,
                            scoopField.relatedMediaCount,
                            scoopField.relatedMediaCount
                        )
                    )
                    it.append(", ")
                }
                if (scoopField.relatedCommentsCount > 0) {
                    it.append(
                        resources.getQuantityString(
                            R.plurals.field_comments,
                            scoopField.relatedCommentsCount,
                            scoopField.relatedCommentsCount
                        )
                    )
                    it.append(", ")
                }
                if (scoopField.relatedTasksCount > 0) {
                    it.append(
                        resources.getQuantityString(
                            R.plurals.field_tasks,
                            scoopField.relatedTasksCount,
                            scoopField.relatedTasksCount
                        )
                    )
                    it.append(", ")
                }
                it.toString().trim().removeSuffix(",")
            }.run {
                findViewById<TextView>(R.id.additionalItemsCount).text = this
            }

            if (scoopField.canDuplicate) {
                // Long field names are shortened to 10 characters for the button label
                val fieldName = scoopField.name.let {
                    if (it.length > 10) it.take(10) + "..." else it
                }
                val buttonText = resources.getString(R.string.add_another, fieldName)
                findViewById<TextView>(R.id.duplicateFieldButton).text = buttonText
            }

            findViewById<TextView>(R.id.duplicateFieldButton).run {
                isVisible = scoopField.canDuplicate
                // Setting null when duplication is off removes a listener left by an earlier bind
                // of this recycled row.
                setOnClickListener(if (scoopField.canDuplicate) {
                    View.OnClickListener {
                        duplicateListener.invoke(scoopField)
                    }
                } else null)
            }
        }
    }


}
