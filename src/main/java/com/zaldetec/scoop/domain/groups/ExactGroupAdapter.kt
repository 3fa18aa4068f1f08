/*
 * Shows exact and similar groups in one RecyclerView list, with exact groups first. Each row is
 * inflated from item_existing_group and bound by SimilarGroupViewHolder, which receives whether
 * the row is exact and the click listener.
 */
package com.zaldetec.scoop.domain.groups

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zaldetec.scoop.R

class ExactGroupAdapter(
    similarGroups: List<Group>,
    private val exactGroup: List<Group>?,
    private val clickListener: (Group) -> Unit
) : RecyclerView.Adapter<SimilarGroupViewHolder>() {

    /**
     * A null exactGroup counts as empty. A group present in both lists appears twice.
     */
    private val items = (exactGroup ?: emptyList()) + similarGroups

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SimilarGroupViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_existing_group,
                parent,
                false
            )
        )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SimilarGroupViewHolder, position: Int) {
        (exactGroup?.contains(items[position]) ?: false).let { isExact ->
            holder.bind(items[position], isExact, clickListener)
        }
    }

}
