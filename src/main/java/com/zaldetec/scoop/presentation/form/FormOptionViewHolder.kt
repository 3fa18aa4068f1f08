/*
 * A RecyclerView row for one selectable option, with two bind overloads: one for FormOption rows
 * and one for SelectionItem rows. Both set the label and the click handling, then style the row as
 * selected (selected background, bold label, check icon shown) or unselected (unselected
 * background, normal label, check icon hidden). The views are looked up with findViewById on every
 * bind.
 */
package com.zaldetec.scoop.presentation.form

import android.graphics.Typeface
import android.view.View
import android.widget.IconTextView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.form.FormOption
import com.zaldetec.scoop.domain.scoopfields.SelectionItem
import com.zaldetec.scoop.extensions.gone
import com.zaldetec.scoop.extensions.visible

class FormOptionViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The click hands the listener the option, the toggled selection state and the adapter
     * position; the String the listener returns is ignored. Blank options get grey text, and all
     * others get black.
     */
    fun bind(
        formOption: FormOption,
        isItemSelected: Boolean,
        isBlankOption: Boolean,
        position: Int,
        listener: (formOption: FormOption, isSelected: Boolean, position: Int) -> String
    ) {
        view.findViewById<TextView>(R.id.optionLabel).text = formOption.getOptionName()
        // isItemSelected is captured at bind time, so the row has to be rebound after its
        // selection changes for the next click to report the correct toggled state.
        view.setOnClickListener {
            listener.invoke(formOption, !isItemSelected, position)
        }

        view.findViewById<TextView>(R.id.optionLabel).setItemTextColor(isBlankOption)

        // Each branch resets every property the other branch sets, because a recycled holder still
        // carries the styling of the row it showed before.
        when (isItemSelected) {
            true -> {
                view.background = ContextCompat.getDrawable(
                    view.context,
                    R.drawable.list_item_selector_background_selected
                )
                view.findViewById<TextView>(R.id.optionLabel)
                    .setTypeface(null, Typeface.BOLD)
                view.findViewById<IconTextView>(R.id.selectionCheck).visible()
            }
            false -> {
                view.background = ContextCompat.getDrawable(
                    view.context,
                    R.drawable.list_item_selector_background_unselected
                )
                view.findViewById<TextView>(R.id.optionLabel)
                    .setTypeface(null, Typeface.NORMAL)
                view.findViewById<IconTextView>(R.id.selectionCheck).gone()
            }
        }

    }

    /**
     * The listener receives only the item, and there is no blank-option text colour as in the
     * other overload. The result of the when is returned, meaning the return value of visible() or
     * gone().
     */
    fun bind(
        item: SelectionItem,
        isSelected: Boolean,
        listener: (SelectionItem) -> Unit,
        allowChanges: Boolean
    ): Unit? {
        itemView.findViewById<TextView>(R.id.optionLabel).text = item.name
        if (allowChanges) {
            itemView.setOnClickListener {
                listener.invoke(item)
            }
        } else {
            // Clears the handler so a recycled row from an editable list does not stay clickable
            // when changes are not allowed.
            itemView.setOnClickListener(null)
        }

        return when (isSelected) {
            true -> {
                itemView.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.list_item_selector_background_selected
                )
                itemView.findViewById<TextView>(R.id.optionLabel)
                    .setTypeface(null, Typeface.BOLD)
                itemView.findViewById<IconTextView>(R.id.selectionCheck).visible()
            }
            false -> {
                itemView.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.list_item_selector_background_unselected
                )
                itemView.findViewById<TextView>(R.id.optionLabel)
                    .setTypeface(null, Typeface.NORMAL)
                itemView.findViewById<IconTextView>(R.id.selectionCheck).gone()
            }
        }
    }

    /**
     * Picks R.color.grey for the blank option and R.color.black_solid otherwise, resolved against
     * the TextView's context.
     */
    private fun TextView.setItemTextColor(isBlankOption: Boolean) {
        setTextColor(
            ContextCompat.getColor(
                context,
                if (isBlankOption) R.color.grey else R.color.black_solid
            )
        )
    }
}
