/*
 * Builds temporary file names from the media selection type and the current date-time.
 * getNextFileName joins a type prefix, the formatted timestamp, an optional suffix and a type
 * extension, in that order.
 */
package com.zaldetec.scoop.domain.media

import com.zaldetec.scoop.domain.DateProvider
import com.zaldetec.scoop.domain.media.models.MediaSelectionType
import com.zaldetec.scoop.injection.qualifiers.FileNamingDateFormatter

import javax.inject.Inject

import org.threeten.bp.format.DateTimeFormatter

class DateBasedFileNameProvider @Inject constructor(
    private val dateProvider: DateProvider,
    @FileNamingDateFormatter private val fileNamingDateFormatter: DateTimeFormatter
) {
    fun getNextFileName(
        mediaSelectionType: MediaSelectionType,
        optionalSuffix: String? = null
    ): String {
        // For PICTURE_FROM_CAMERA with suffix _2 the result is IMG_, then the formatted date, then
        // _2, then .jpeg; a null suffix adds nothing.
        val name = StringBuilder().apply {
            append(mediaSelectionType.getPrefix())
            append(dateProvider.todayDateTime().format(fileNamingDateFormatter))
            optionalSuffix?.let { append(it) }
            append(mediaSelectionType.getSuffix())
        }.toString()

        return name
    }

    /**
     * Document and all-media selections get no prefix here and no extension in getSuffix, so their
     * name is the timestamp plus any suffix alone.
     */
    private fun MediaSelectionType.getPrefix(): String {
        return when (this) {
            MediaSelectionType.PICTURE_FROM_CAMERA,
            MediaSelectionType.PICTURE_FROM_GALLERY -> {
                "IMG_"
            }
            MediaSelectionType.VIDEO_FROM_CAMERA,
            MediaSelectionType.VIDEO_FROM_GALLERY -> {
                "VID_"
            }
            MediaSelectionType.DOCUMENT_FROM_STORAGE,
            MediaSelectionType.ALL_MEDIA_FROM_STORAGE -> ""
        }
    }

    /**
     * Pictures always end in .jpeg and videos in .mp4, whether they came from the camera or the
     * gallery.
     */
    private fun MediaSelectionType.getSuffix(): String {
        return when (this) {
            MediaSelectionType.PICTURE_FROM_CAMERA,
            MediaSelectionType.PICTURE_FROM_GALLERY -> {
                ".jpeg"
            }
            MediaSelectionType.VIDEO_FROM_CAMERA,
            MediaSelectionType.VIDEO_FROM_GALLERY -> {
                ".mp4"
            }
            MediaSelectionType.DOCUMENT_FROM_STORAGE,
            MediaSelectionType.ALL_MEDIA_FROM_STORAGE -> ""
        }
    }
}
