/*
 * Shows a list of options that the user can select, in single-select or multi-select mode.
 * swapData loads the options and the mode, and supplies the initial selection on its first call
 * only. After that, taps change the selection inside the bind callback, which redraws the affected
 * rows and passes the tapped item to clickListener.
 */
package com.zaldetec.scoop.presentation.form

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.scoopfields.SelectionItem
import com.zaldetec.scoop.extensions.inflate

class ScoopFieldSelectionAdapter : RecyclerView.Adapter<FormOptionViewHolder>() {

    private var items: List<SelectionItem> = emptyList()
    /**
     * Stays null until the first swapData call. swapData copies in the initial selection only
     * while this is null, so later swaps keep what the user picked.
     */
    private var selected: List<SelectionItem>? = null
    private var isMultiSelect = false
    private var allowChanges = false
    var clickListener: (SelectionItem) -> Unit = {}

    val selectedItems: List<SelectionItem> get() = selected ?: emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FormOptionViewHolder(R.layout.form_field_selection_list_single.inflate(parent))

    override fun onBindViewHolder(holder: FormOptionViewHolder, position: Int) {
        val item = items[position]

        holder.bind(item, selected?.contains(item) == true, { clickItem ->
            if (isMultiSelect) {
                // Toggles the tapped item. For example, with A selected, tapping B gives [A, B],
                // and tapping A again gives [B].
                selected = if (selected?.contains(clickItem) == true) {
                    (selected ?: emptyList()) - clickItem
                } else {
                    (selected ?: emptyList()) + clickItem
                }
            } else {
                // The old choice is looked up by index so its row can be redrawn without its
                // check. items has no duplicates, so indexOf finds its one row.
                val previousSelectedIndex = selected?.firstOrNull()?.let { items.indexOf(it) }
                selected = listOf(clickItem)

                previousSelectedIndex?.let { notifyItemChanged(it) }
            }

            notifyItemChanged(position)
            clickListener(clickItem)
        }, allowChanges)
    }

    override fun getItemCount(): Int = items.size

    fun swapData(
        newItems: List<SelectionItem>,
        initialSelected: List<SelectionItem>,
        isMultiSelect: Boolean,
        allowChanges: Boolean = true
    ) {
        items = newItems.distinct()

        if (selected == null) {
            selected = initialSelected
        }

        this.isMultiSelect = isMultiSelect
        this.allowChanges = allowChanges

        notifyDataSetChanged()
    }
}
