/*
 * Supplies the action tiles shown for a media field. There is always one tile that opens the media
 * picker, and a capture tile comes before it when the field holds video or an image. swapData sets
 * the field and rebinds every tile. Each time a tile is bound, its icon and click target are
 * chosen from the field's value type, and a click passes that field to either the create listener
 * or the select listener.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields.media

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue

class MediaFieldAddItemAdapter(private val glide: RequestManager,
                               private val createMediaListener: (ScoopField) -> Unit,
                               private val selectMediaListener: (ScoopField) -> Unit) : RecyclerView.Adapter<MediaFieldItemViewHolder>() {
    private var scoopField: ScoopField? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaFieldItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_form_media_item, parent, false)
        return MediaFieldItemViewHolder(itemView, glide)
    }

    override fun onBindViewHolder(holder: MediaFieldItemViewHolder, position: Int) {
        // Example: for a Video field, position 0 shows ic_scoop_camera and calls
        // createMediaListener, and position 1 shows ic_image; for a Document field, the only tile
        // shows ic_plus.
        if (position == 0 && hasCreateMedia()) {
            val resId = createMediaIdBasedOnDField()
            holder.bindResource(resId) {
                // Before swapData is called the field is null, so a single ic_plus tile is shown
                // but clicking it does nothing.
                scoopField?.let { field ->
                    createMediaListener(field)
                }
            }
        } else {
            val resId = pickMediaIdBasedOnDField()
            holder.bindResource(resId) {
                scoopField?.let { field ->
                    selectMediaListener(field)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (hasCreateMedia()) {
            2
        } else {
            1
        }
    }

    fun swapData(scoopField: ScoopField) {
        this.scoopField = scoopField
        notifyDataSetChanged()
    }

    private fun hasCreateMedia(): Boolean {
        return when (scoopField?.value) {
            is ScoopFieldValue.Video, is ScoopFieldValue.Image -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * This is only reached for Video or Image fields, so the else branch means Image here.
     */
    @DrawableRes
    private fun createMediaIdBasedOnDField(): Int {
        return when (scoopField?.value) {
            is ScoopFieldValue.Video -> {
                R.drawable.ic_scoop_camera
            }
            else -> R.drawable.ic_camera_retro
        }
    }

    @DrawableRes
    private fun pickMediaIdBasedOnDField(): Int {
        return when (scoopField?.value) {
            is ScoopFieldValue.Video, is ScoopFieldValue.Image -> {
                R.drawable.ic_image
            }
            else -> R.drawable.ic_plus
        }
    }
}
