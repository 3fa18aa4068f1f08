/*
 * Shows a flat list of form sections, each bound by ScoopFormSectionViewHolder with the three
 * callbacks and the dialog manager given at construction. swapData replaces the whole list and
 * redraws every row.
 */
package com.zaldetec.scoop.presentation.scoop_sections

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSection
import com.zaldetec.scoop.presentation.filters.DialogManager

class ScoopSectionListAdapter(
    private val clickListener: (scoopFormSection: ScoopFormSection) -> Unit,
    private val addListener: (scoopFormSection: ScoopFormSection) -> Unit,
    private val optionsListener: (scoopFormSection: ScoopFormSection) -> Unit,
    private val dialogManager: DialogManager
) : RecyclerView.Adapter<ScoopFormSectionViewHolder>() {

    /**
     * Starts empty, so no rows appear until the first swapData.
     */
    private var items: List<ScoopFormSection> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoopFormSectionViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_form_section, parent, false)
        return ScoopFormSectionViewHolder(itemView, dialogManager)
    }

    override fun onBindViewHolder(holder: ScoopFormSectionViewHolder, position: Int) {
        holder.bind(items[position], clickListener, addListener, optionsListener)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Stores the new list in place of the old one and asks for a full redraw rather than per-item
     * updates.
     */
    fun swapData(newItems: List<ScoopFormSection>) {
        items = newItems
        notifyDataSetChanged()
    }
}
