/*
 * Shows a list of FormOption rows for selection, flagging which rows are selected and which is the
 * blank choice. Besides ListAdapter's own list, the adapter keeps its own copy of the options and
 * the selected option uuids. onBindViewHolder reads both to pass those flags, the position and the
 * listener to FormOptionViewHolder. getSingleSelectedItem searches the kept options for the first
 * selected uuid. Each update method calls notifyDataSetChanged, so every row rebinds even when the
 * diff finds no change.
 */
package com.zaldetec.scoop.presentation.form

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.form.FormOption
import com.zaldetec.scoop.extensions.inflate

class FieldSelectionAdapter(
    private val blankValue: String,
    private val listener: ((item: FormOption, isChecked: Boolean, position: Int) -> String)
) : ListAdapter<FormOption, FormOptionViewHolder>(DIFF_CALLBACK) {

    private var options: List<FormOption> = emptyList()
    /**
     * Holds option uuids, not positions, and is copied on each set, so later changes to the
     * caller's list are not seen.
     */
    private var selectedOptions: List<String> = emptyList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormOptionViewHolder = FormOptionViewHolder(R.layout.form_field_selection_list_single.inflate(parent))


    override fun onBindViewHolder(holder: FormOptionViewHolder, position: Int) {
        holder.bind(getItem(position),
            isItemSelected = isSelectedPosition(position),
            isBlankOption = isBlankOption(position, blankValue),
            position = position,
            listener = listener
        )
    }


    fun applyItems(list: List<FormOption>, selectedOptions: List<String>) {
        this.selectedOptions = selectedOptions.toList()
        options = list
        super.submitList(list)
        // A full rebind is needed because selection is kept outside FormOption, and DIFF_CALLBACK
        // cannot detect a change in it.
        notifyDataSetChanged()
    }

    fun updateOptions(list: List<FormOption>) {
        options = list
        super.submitList(list)
        notifyDataSetChanged()
    }

    fun updateSelectedOptions(selectedOptions: List<String>) {
        this.selectedOptions = selectedOptions.toList()
        notifyDataSetChanged()
    }

    /**
     * Only the first selected uuid is used. Returns null when nothing is selected or when that
     * uuid matches no option in the kept list.
     */
    fun getSingleSelectedItem(): FormOption? {
        if(selectedOptions.isEmpty()) return null
        var selectedOption: FormOption? = null
        for (option in options) {
            if(option.getOptionUuid() == selectedOptions.first()) {
                selectedOption = option
                break
            }
        }
        return selectedOption
    }

    private fun isSelectedPosition(position: Int): Boolean {
        return selectedOptions.contains(getItem(position).getOptionUuid())
    }

    private fun isBlankOption(position: Int, blankValue: String): Boolean {
        return getItem(position).getOptionName() == blankValue
    }

    companion object {
        // Rows are the same option when their uuids match; the name is all a row shows.
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FormOption>() {
            override fun areItemsTheSame(oldItem: FormOption, newItem: FormOption): Boolean =
                oldItem.getOptionUuid() == newItem.getOptionUuid()

            override fun areContentsTheSame(oldItem: FormOption, newItem: FormOption): Boolean =
                oldItem.getOptionName() == newItem.getOptionName()
        }
    }
}
