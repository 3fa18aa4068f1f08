/*
 * Shows the media list held inside one scoop field as RecyclerView rows. The caller passes the
 * whole field to swapData, which stores it and redraws every row. getItemCount and getItem then
 * read the media list out of whichever Video, Image, Document or AllMedia value the field holds.
 * Each row is bound with its item, the field itself and the click listener, and gets the shared
 * Glide request manager when it is created.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields.media

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.media.models.Media
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue

class MediaFieldItemsAdapter(
    private val glide: RequestManager,
    private val clickListener: (ScoopField) -> Unit
) : RecyclerView.Adapter<MediaFieldItemViewHolder>() {

    /**
     * Null until swapData is first called; while it is null the adapter reports zero rows and
     * binds nothing.
     */
    private var scoopField: ScoopField? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaFieldItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_form_media_item, parent, false)
        return MediaFieldItemViewHolder(itemView, glide)
    }

    override fun onBindViewHolder(holder: MediaFieldItemViewHolder, position: Int) {
        scoopField?.let {
            holder.bindMedia(getItem(position, it.value), it, clickListener)
        }
    }

    override fun getItemCount(): Int {
        scoopField?.let {
            val value = it.value
            // Any other value type counts as zero rows, so onBindViewHolder never asks getItem for
            // such a value and the exception branch there is not reached from here.
            return when {
                value is ScoopFieldValue.Video -> value.media.size
                value is ScoopFieldValue.Image -> value.media.size
                value is ScoopFieldValue.Document -> value.media.size
                value is ScoopFieldValue.AllMedia -> value.media.size
                else -> 0
            }
        }
        return 0
    }

    fun swapData(scoopField: ScoopField) {
        this.scoopField = scoopField
        notifyDataSetChanged()
    }

    /**
     * The index comes from onBindViewHolder and is within the media list size reported by
     * getItemCount for the same value.
     */
    private fun getItem(index: Int, scoopFieldValue: ScoopFieldValue): Media {
        return when (scoopFieldValue) {
            is ScoopFieldValue.Video -> scoopFieldValue.media[index]
            is ScoopFieldValue.Image -> scoopFieldValue.media[index]
            is ScoopFieldValue.Document -> scoopFieldValue.media[index]
            is ScoopFieldValue.AllMedia -> scoopFieldValue.media[index]
            else -> throw IllegalArgumentException("Wrong scoopf field type")
        }
    }
}
