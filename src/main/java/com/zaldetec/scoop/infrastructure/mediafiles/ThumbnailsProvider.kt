/*
 * Makes small thumbnails for images through Glide and for videos through the platform
 * ThumbnailUtils. Each is saved as thumb.png inside the given directory, and that file is
 * returned. Both calls block until the bitmap is ready.
 */
package com.zaldetec.scoop.infrastructure.mediafiles

import android.media.ThumbnailUtils
import android.provider.MediaStore
import com.bumptech.glide.RequestManager
import com.zaldetec.scoop.extensions.saveBitmapToFile
import java.io.File
import javax.inject.Inject

private const val THUMB_FILE_NAME = "thumb.png"

class ThumbnailsProvider @Inject constructor(private val glide: RequestManager) {

    /**
     * target.get() blocks on Glide's request for a 180 by 180 bitmap. The finally clears the
     * target even when loading or saving throws, and the exception still propagates.
     */
    fun createAndSaveImageThumbnail(sourceImage: File, directory: File): File = glide
            .asBitmap()
            .load(sourceImage)
            .submit(180, 180)
            .let { target ->
                try {
                    val bitmap = target.get()
                    val thumbnailFile = File(directory, THUMB_FILE_NAME)
                    directory.mkdirs()
                    bitmap.saveBitmapToFile(thumbnailFile)
                    thumbnailFile
                } finally {
                    glide.clear(target)
                }
            }

    fun createAndSaveVideoThumbnail(sourceImage: File, directory: File): File =
            ThumbnailUtils.createVideoThumbnail(
                    sourceImage.path,
                    MediaStore.Video.Thumbnails.MICRO_KIND
            )
                    .let { bitmap ->
                        val thumbnailFile = File(directory, THUMB_FILE_NAME)
                        directory.mkdirs()
                        // createVideoThumbnail can return null. Then nothing is written but the
                        // path is still returned, so the returned file may not exist.
                        if (bitmap != null) {
                            bitmap.saveBitmapToFile(thumbnailFile)
                        }
                        thumbnailFile
                    }
}
