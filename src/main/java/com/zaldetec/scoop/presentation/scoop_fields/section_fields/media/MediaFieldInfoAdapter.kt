/*
 * Shows a single hint row under a media field while the field holds no value, and no rows once it
 * does; swapData replaces the field and rebinds the list.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields.media

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue

class MediaFieldInfoAdapter : RecyclerView.Adapter<MediaFieldInfoViewHolder>() {
    private var scoopField: ScoopField? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaFieldInfoViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_form_media_info_item, parent, false)
        return MediaFieldInfoViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MediaFieldInfoViewHolder, position: Int) {
        // infoText is either a string resource id or an empty string, so its type is Any; a null
        // field gives a null value, which lands in the else branch.
        val infoText = scoopField?.value.let { fieldValue ->
            when (fieldValue) {
                is ScoopFieldValue.Video -> R.string.add_video
                is ScoopFieldValue.Image -> R.string.add_picture
                is ScoopFieldValue.Document -> R.string.no_items
                is ScoopFieldValue.AllMedia -> R.string.no_items
                else -> ""
            }
        }
        if (infoText is Int) {
            holder.bind(infoText)
        } else {
            holder.bind(infoText as String)
        }
    }

    override fun getItemCount(): Int {
        // Example: an Image field with no media yields one row reading add_picture; once media is
        // added and swapData runs, hasValue is true and the count drops to 0.
        return if (scoopField?.value?.hasValue == true) {
            0
        } else {
            1
        }
    }

    fun swapData(scoopField: ScoopField) {
        this.scoopField = scoopField
        notifyDataSetChanged()
    }
}
