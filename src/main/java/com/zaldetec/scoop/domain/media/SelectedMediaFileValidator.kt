/*
 * Checks a selected file against a single byte limit, failing with an error specific to pictures
 * or videos. The check runs only when the returned Completable is subscribed to. Document and
 * all-media selections pass with no size check.
 */
package com.zaldetec.scoop.domain.media

import com.zaldetec.scoop.domain.media.exceptions.PictureTooLargeException
import com.zaldetec.scoop.domain.media.exceptions.VideoTooLargeException
import com.zaldetec.scoop.domain.media.models.MediaSelectionType
import com.zaldetec.scoop.domain.media.models.MediaSelectionType.PICTURE_FROM_CAMERA
import com.zaldetec.scoop.domain.media.models.MediaSelectionType.PICTURE_FROM_GALLERY
import com.zaldetec.scoop.domain.media.models.MediaSelectionType.VIDEO_FROM_CAMERA
import com.zaldetec.scoop.domain.media.models.MediaSelectionType.VIDEO_FROM_GALLERY

import io.reactivex.Completable

import java.io.File

class SelectedMediaFileValidator(private val fileBytesSizeLimit: Long) {

    fun validateFile(file: File, mediaSelectionType: MediaSelectionType): Completable {
        return Completable.fromAction {
            // The comparison is strict. With a limit of 10000000, a picture of exactly 10000000
            // bytes passes and one of 10000001 bytes fails. A missing file reports length 0 and
            // passes.
            if (isPicture(mediaSelectionType) && file.length() > fileBytesSizeLimit) {
                throw PictureTooLargeException()
            }
            if (isVideo(mediaSelectionType) && file.length() > fileBytesSizeLimit) {
                throw VideoTooLargeException()
            }
        }
    }

    private fun isVideo(mediaSelectionType: MediaSelectionType): Boolean {
        return mediaSelectionType == VIDEO_FROM_CAMERA || mediaSelectionType == VIDEO_FROM_GALLERY
    }

    private fun isPicture(mediaSelectionType: MediaSelectionType): Boolean {
        return mediaSelectionType == PICTURE_FROM_CAMERA || mediaSelectionType == PICTURE_FROM_GALLERY
    }
}
