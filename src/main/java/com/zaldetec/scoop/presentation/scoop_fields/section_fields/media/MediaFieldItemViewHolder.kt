/*
 * Binds one ImageView tile in one of two modes. bindResource shows a padded, white-tinted drawable
 * icon. bindMedia shows a media item with no padding or tint: documents get a file-type icon,
 * while images and videos get a Glide thumbnail, and every item gets a clickable foreground. Both
 * modes start by clearing Glide's load and setting their own padding and tint, because a recycled
 * holder may still carry the other mode's state.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields.media

import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.media.models.DocumentMedia
import com.zaldetec.scoop.domain.media.models.ImageMedia
import com.zaldetec.scoop.domain.media.models.Media
import com.zaldetec.scoop.domain.media.models.VideoMedia
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.presentation.imageloading.MediaGlideThumbnail

class MediaFieldItemViewHolder(view: View, val glide: RequestManager) : RecyclerView.ViewHolder(view) {
    fun bindResource(@DrawableRes resId: Int, clickListener: () -> Unit) {
        val mediaView = itemView as ImageView
        // Clearing first stops an earlier load for this recycled view from finishing after the new
        // image has been set.
        glide.clear(mediaView)
        val padding = mediaView.context.resources.getDimensionPixelSize(R.dimen.spacing_md)
        mediaView.setPadding(padding, padding, padding, padding)
        glide.load(resId).into(mediaView)
        mediaView.setColorFilter(Color.WHITE)

        mediaView.setOnClickListener { clickListener() }
    }

    fun bindMedia(media: Media, field: ScoopField, clickListener: (ScoopField) -> Unit) {
        val mediaView = itemView as ImageView
        glide.clear(mediaView)
        mediaView.setPadding(0, 0, 0, 0)
        mediaView.clearColorFilter()
        when (media) {
            is DocumentMedia -> {
                // Extensions are compared exactly, so "PDF" in upper case, for example, falls
                // through to the generic ic_file icon.
                val fileTypeIcon = when (media.extension) {
                    "doc", "docx" -> {
                        R.drawable.ic_file_word
                    }
                    "pdf" -> R.drawable.ic_file_pdf
                    "ppt", "pptx" -> {
                        R.drawable.ic_file_powerpoint
                    }
                    "xls", "xlsx" -> {
                        R.drawable.ic_file_excel
                    }
                    "rtf", "txt" -> {
                        R.drawable.ic_file_text
                    }
                    "gz", "tar", "zip" -> {
                        R.drawable.ic_file_zip
                    }
                    "dwg" -> R.drawable.ic_dwg_file
                    else -> R.drawable.ic_file
                }
                glide.load(fileTypeIcon).into(mediaView)
            }
            is ImageMedia, is VideoMedia -> {
                glide.load(MediaGlideThumbnail(media)).into(mediaView)
            }
        }
        // Video items get the clickable_video overlay, and every other media type gets the plain
        // clickable one.
        mediaView.foreground = ContextCompat.getDrawable(mediaView.context,
                if (media is VideoMedia) {
                    R.drawable.clickable_video
                } else {
                    R.drawable.clickable
                })
        mediaView.background = null
        // The click reports the field rather than the media item, so the listener cannot tell from
        // this argument alone which tile was tapped.
        mediaView.setOnClickListener {
            clickListener(field)
        }
    }
}
