/*
 * Binds one media form field into a list row holding a nested list whose three adapters run in
 * order: add/select controls, media items, then an info row. The nested list is wired once when
 * the holder is built. Each bind hands the field to all three adapters, then sets up the title
 * bar, the media count label and the duplicate button, whose clicks call the constructor's
 * listeners with that field.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.form.FormHelp
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.presentation.custom_views.ScoopFieldTitleBar
import com.zaldetec.scoop.presentation.filters.DialogManager
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFieldFailMessageProvider
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.media.MediaFieldAddItemAdapter
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.media.MediaFieldInfoAdapter
import com.zaldetec.scoop.presentation.scoop_fields.section_fields.media.MediaFieldItemsAdapter

class FormMediaFieldViewHolder(
    view: View,
    pool: RecyclerView.RecycledViewPool,
    glide: RequestManager,
    createMediaListener: (ScoopField) -> Unit,
    selectMediaListener: (ScoopField) -> Unit,
    itemClickListener: (ScoopField) -> Unit,
    private val duplicateListener: (ScoopField) -> Unit,
    private val optionsListener: (ScoopField) -> Unit,
    private val failMessageProvider: ScoopFieldFailMessageProvider,
    private val dialogManager: DialogManager,
) : RecyclerView.ViewHolder(view) {
    val createSelectAdapter = MediaFieldAddItemAdapter(
        glide, createMediaListener, selectMediaListener
    )
    val itemsAdapter = MediaFieldItemsAdapter(glide, itemClickListener)
    val infoAdapter = MediaFieldInfoAdapter()
    /**
     * ConcatAdapter shows its adapters' rows back to back in the order listed, so the add/select
     * controls always come first and the info row last.
     */
    val mainAdapter = ConcatAdapter(
        createSelectAdapter, itemsAdapter, infoAdapter
    )

    init {
        // The adapter is attached here and not in bind, so recycling the holder only swaps data
        // and never re-wires the nested list.
        with(itemView) {
            val rv = findViewById<RecyclerView>(R.id.list)
            rv.run {
                adapter = mainAdapter
            }
        }
    }

    fun bind(scoopField: ScoopField) {
        with(itemView) {
            createSelectAdapter.swapData(scoopField)
            itemsAdapter.swapData(scoopField)
            infoAdapter.swapData(scoopField)

            val title = findViewById<ScoopFieldTitleBar>(R.id.title)
            title.setField(scoopField, failMessageProvider)
            title.setGlobalIconClickListener {
                dialogManager.showInfoDialog(
                    context,
                    R.string.global_field_hover
                )
            }

            title.setOptionsClickListener {
                optionsListener.invoke(scoopField)
            }
            title.setHelpIconClickListener {
                (scoopField.help as? FormHelp.Show)?.helpText.orEmpty().run {
                    dialogManager.showInfoDialog(context, this)
                }
            }

            if (scoopField.canDuplicate) {
                // Long field names are shortened to 10 characters for the button label
                val fieldName = scoopField.name.let {
                    if (it.length > 10) it.take(10) + "..." else it
                }
                val buttonText = resources.getString(R.string.add_another, fieldName)
                findViewById<TextView>(R.id.duplicateFieldButton).text = buttonText
            }

            findViewById<TextView>(R.id.media_files_count).run {
                // itemCount is read only after the swapData calls above, so both the visibility
                // and the plural text below come from the adapter once it has this field; with
                // zero items the label is hidden.
                isVisible = itemsAdapter.itemCount > 0
            }

            // getQuantityString picks the plural form from the first count and formats the second
            // into it, which is why itemCount is passed twice; for example, 3 selects the form for
            // 3 and puts 3 into the text.
            findViewById<TextView>(R.id.media_files_count).text = resources.getQuantityString(
                R.plurals.field_media_files,
                itemsAdapter.itemCount,
                itemsAdapter.itemCount
            )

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
