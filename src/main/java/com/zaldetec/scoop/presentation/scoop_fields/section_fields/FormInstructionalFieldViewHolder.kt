/*
 * Binds one instructional form field row: a title bar, an optional button to add another copy of
 * the field, a hint for mandatory fields, and a picture or video that the user must open. All work
 * happens in bind, which runs each time a row is shown, and because RecyclerView recycles rows,
 * nearly every view's visibility, content and click listener is set again on each call. The holder
 * never changes the field itself. Viewing is reported by passing a copy of the value with isViewed
 * set to true to the shownListneer callback, and the checkmark and the viewed label only change
 * when bind runs again with the updated field.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.media.models.LocalScoopFile
import com.zaldetec.scoop.domain.media.models.RemoteScoopFile
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.presentation.custom_views.ScoopFieldTitleBar
import com.zaldetec.scoop.presentation.filters.DialogManager
import com.zaldetec.scoop.presentation.imageloading.MediaGlideThumbnail
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFieldFailMessageProvider

import kotlin.text.take

/**
 * The duplicateListener receives the field when its add-another button is tapped, and glide both
 * loads into the image view and clears it.
 */
class FormInstructionalFieldViewHolder(
    view: View,
    private val duplicateListener: (ScoopField) -> Unit,
    private val glide: RequestManager,
    private val failMessageProvider: ScoopFieldFailMessageProvider,
    private val dialogManager: DialogManager
) : RecyclerView.ViewHolder(view) {

    /**
     * Every click listener created here captures this scoopField, so a later tap always acts on
     * the field as it was at bind time.
     */
    fun bind(scoopField: ScoopField, shownListneer: (ScoopField, ScoopFieldValue) -> Unit) {
        itemView.findViewById<ScoopFieldTitleBar>(R.id.titleBar).setField(scoopField, failMessageProvider)
        // The global icon always opens the same fixed info text, whatever the field.
        itemView.findViewById<ScoopFieldTitleBar>(R.id.titleBar).setGlobalIconClickListener {
            dialogManager.showInfoDialog(
                itemView.context,
                R.string.global_field_hover
            )
        }


        if (scoopField.canDuplicate) {
            // Long field names are shortened to 10 characters in the button label
            val string =
                itemView.context.resources.getString(
                    R.string.add_another, when {
                        // Example: "Temperature" has 11 characters and becomes "Temperatur...",
                        // while a name of exactly 10 characters is kept whole with no ellipsis.
                        scoopField.name.length > 10 -> "${scoopField.name.take(10)}..."
                        else -> scoopField.name
                    }
                )
            itemView.findViewById<TextView>(R.id.duplicateFieldButton).text = string
        }
        // Visibility and listener are set on every bind, and the listener is set to null when the
        // field cannot be duplicated, so a recycled row does not keep calling duplicateListener
        // with a previous field.
        itemView.findViewById<TextView>(R.id.duplicateFieldButton).visibility =
            if (scoopField.canDuplicate) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.duplicateFieldButton).setOnClickListener(
            if (scoopField.canDuplicate) View.OnClickListener {
                duplicateListener(scoopField)
            } else null
        )
        // Only visibility depends on the mandatory flag, and the hint's text is chosen below by
        // media type.
        itemView.findViewById<TextView>(R.id.hint).visibility = if (scoopField.isMandatory) View.VISIBLE else View.GONE
        // The image is cleared before any new load, so a recycled row never shows the previous
        // field's picture, even when a video field has no media and nothing is loaded.
        glide.clear(itemView.findViewById<ImageView>(R.id.image))
        when (scoopField.value) {
            is ScoopFieldValue.InstructionalImage -> {
                // When media is null the image view is hidden further down.
                glide.load((scoopField.value as ScoopFieldValue.InstructionalImage).media?.file)
                    .into(itemView.findViewById<ImageView>(R.id.image))
                itemView.findViewById<TextView>(R.id.hint).setText(R.string.instructional_hint_picture)
                itemView.findViewById<ImageView>(R.id.viewedCheckmark).setBackgroundResource(
                    if ((scoopField.value as ScoopFieldValue.InstructionalImage).isViewed)
                        R.drawable.checkmark_background_checked
                    else
                        R.drawable.checkmark_background_unchecked
                )
                // Resource 0 leaves the checkmark without an icon, so an unviewed field shows only
                // the unchecked background.
                itemView.findViewById<ImageView>(R.id.viewedCheckmark).setImageResource(
                    if ((scoopField.value as ScoopFieldValue.InstructionalImage).isViewed)
                        R.drawable.ic_check
                    else
                        0
                )
                // The label needs both a viewed flag and media. A value with isViewed true but
                // media null hides it.
                itemView.findViewById<TextView>(R.id.viewed).visibility =
                    if ((scoopField.value as ScoopFieldValue.InstructionalImage).isViewed && (scoopField.value as ScoopFieldValue.InstructionalImage).media != null)
                        View.VISIBLE
                    else
                        View.GONE
                itemView.findViewById<ImageView>(R.id.image).visibility =
                    if ((scoopField.value as ScoopFieldValue.InstructionalImage).media != null)
                        View.VISIBLE
                    else
                        View.GONE
                // The play overlay belongs only to videos, so a recycled video row must have it
                // hidden here.
                itemView.findViewById<ImageView>(R.id.play_button).visibility = View.GONE
                // Without media the checkmark is hidden, so such a field cannot be marked viewed
                // from this row.
                itemView.findViewById<ImageView>(R.id.viewedCheckmark).visibility =
                    if ((scoopField.value as ScoopFieldValue.InstructionalImage).media == null)
                        View.GONE
                    else
                        View.VISIBLE
                // Tapping the checkmark marks the picture as viewed without opening it.
                itemView.findViewById<ImageView>(R.id.viewedCheckmark).setOnClickListener {
                    shownListneer(
                        scoopField,
                        (scoopField.value as ScoopFieldValue.InstructionalImage).copy(isViewed = true)
                    )
                }
                itemView.findViewById<ImageView>(R.id.image).setOnClickListener {
                    val file = (scoopField.value as ScoopFieldValue.InstructionalImage).media
                    if (file != null) {
                        // Local files must be shared through a content URI, while remote files are
                        // opened straight from their URL.
                        val uri: Uri = when (file.file) {
                            is LocalScoopFile -> {
                                // The authority must match a FileProvider declared by the app, and
                                // getUriForFile throws if the file lies outside that provider's
                                // configured paths.
                                FileProvider.getUriForFile(
                                    itemView.context,
                                    itemView.context.packageName + ".fileprovider",
                                    (file.file as LocalScoopFile).file
                                )
                            }
                            is RemoteScoopFile -> {
                                Uri.parse((file.file as RemoteScoopFile).url)
                            }
                        }
                        // The intent asks any app able to show images to open the URI, and the
                        // read grant lets that app open a local content URI.
                        val intent = Intent().apply {
                            action = Intent.ACTION_VIEW
                            setDataAndType(uri, "image/*")
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        // The field is reported as viewed only after startActivity returns, so if
                        // launching throws, it stays unviewed.
                        itemView.context.startActivity(intent)
                        shownListneer(
                            scoopField,
                            (scoopField.value as ScoopFieldValue.InstructionalImage).copy(isViewed = true)
                        )
                    }
                }
            }
            is ScoopFieldValue.InstructionalVideo -> {
                // The listener is cleared first because a recycled row may still hold the picture
                // case's checkmark listener. Videos are marked viewed only by opening them.
                itemView.findViewById<ImageView>(R.id.viewedCheckmark).setOnClickListener(null)
                (scoopField.value as ScoopFieldValue.InstructionalVideo).media?.let { video ->
                    glide.load(MediaGlideThumbnail(video)).into(itemView.findViewById<ImageView>(R.id.image))
                }
                // Unlike pictures, a video is loaded only when media is present, so without media
                // the cleared image stays empty and hidden.
                itemView.findViewById<TextView>(R.id.hint).setText(R.string.instructional_hint_video)
                itemView.findViewById<ImageView>(R.id.viewedCheckmark).setBackgroundResource(
                    if ((scoopField.value as ScoopFieldValue.InstructionalVideo).isViewed)
                        R.drawable.checkmark_background_checked
                    else
                        R.drawable.checkmark_background_unchecked
                )
                itemView.findViewById<ImageView>(R.id.viewedCheckmark).setImageResource(
                    if ((scoopField.value as ScoopFieldValue.InstructionalVideo).isViewed)
                        R.drawable.ic_check
                    else
                        0
                )
                itemView.findViewById<TextView>(R.id.viewed).visibility =
                    if ((scoopField.value as ScoopFieldValue.InstructionalVideo).isViewed && (scoopField.value as ScoopFieldValue.InstructionalVideo).media != null)
                        View.VISIBLE
                    else
                        View.GONE
                itemView.findViewById<ImageView>(R.id.image).visibility =
                    if ((scoopField.value as ScoopFieldValue.InstructionalVideo).media != null)
                        View.VISIBLE
                    else
                        View.GONE
                // The play overlay is shown over the thumbnail only when there is a video to open.
                itemView.findViewById<ImageView>(R.id.play_button).visibility =
                    if ((scoopField.value as ScoopFieldValue.InstructionalVideo).media != null)
                        View.VISIBLE
                    else
                        View.GONE
                itemView.findViewById<ImageView>(R.id.viewedCheckmark).visibility =
                    if ((scoopField.value as ScoopFieldValue.InstructionalVideo).media == null)
                        View.GONE
                    else
                        View.VISIBLE
                itemView.findViewById<ImageView>(R.id.image).setOnClickListener {
                    val file = (scoopField.value as ScoopFieldValue.InstructionalVideo).media
                    if (file != null) {
                        val uri: Uri = when (file.file) {
                            is LocalScoopFile -> {
                                FileProvider.getUriForFile(
                                    itemView.context,
                                    itemView.context.packageName + ".fileprovider",
                                    (file.file as LocalScoopFile).file
                                )
                            }
                            is RemoteScoopFile -> {
                                Uri.parse((file.file as RemoteScoopFile).url)
                            }
                        }
                        val intent = Intent().apply {
                            action = Intent.ACTION_VIEW
                            if (file.file is RemoteScoopFile)
                                data = uri
                            else {
                                setDataAndType(uri, "video/*")
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                        }
                        itemView.context.startActivity(intent)
                        // As with pictures, the viewed report follows a successful launch.
                        shownListneer(
                            scoopField,
                            (scoopField.value as ScoopFieldValue.InstructionalVideo).copy(isViewed = true)
                        )
                    }
                }
            }
            else -> {}
        }

    }
}
