/*
 * Binds one group row. Exact matches show the exactMatch label and a bold name, while other rows
 * hide the label and use a normal style. The name text and the click handler are then set.
 */
package com.zaldetec.scoop.domain.groups

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldetec.scoop.R

class SimilarGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: Group, isExact: Boolean, clickListener: (Group) -> Unit) {
        itemView.findViewById<TextView>(R.id.exactMatch)!!.visibility =
            if (isExact) View.VISIBLE else View.GONE
        // Both branches set a style because a recycled view keeps the typeface from its previous
        // binding.
        when (isExact) {
            true -> itemView.findViewById<TextView>(R.id.groupName)!!
                .setTypeface(itemView.findViewById<TextView>(R.id.groupName)!!.typeface, Typeface.BOLD)
            // Typeface.create with NORMAL derives a non-bold face from the current one, which
            // undoes bold left over from an earlier bind.
            false -> itemView.findViewById<TextView>(R.id.groupName)!!
                .setTypeface(Typeface.create(itemView.findViewById<TextView>(R.id.groupName)!!.typeface, Typeface.NORMAL))
        }
        itemView.findViewById<TextView>(R.id.groupName)!!.text = item.name
        itemView.setOnClickListener { clickListener(item) }
    }
}
