/*
 * Declares the media file storage contract: adding a media item into a destination directory for a
 * user and scoop, removing it, loading a media file object or media by id in scoped or global
 * form, and listing download operations for the user's global media files.
 */
package com.zaldetec.scoop.domain.gallery

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.domain.media.MediaLocationSaveType
import com.zaldetec.scoop.domain.media.models.Media
import com.zaldetec.scoop.models.MediaFileObject
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

interface MediaFileRepository {

    /**
     * scoopFieldId defaults to null, so callers may leave it out.
     */
    fun addMediaFile(
        media: Media,
        destinationDirectory: File,
        userId: String,
        scoopId: String,
        scoopFieldId: String? = null,
        mediaLocationSaveType: MediaLocationSaveType
    ): Single<Media>

    fun removeMediaFile(media: Media): Completable
    fun loadMediaFileBy(id: String): Single<MediaFileObject>
    fun loadMedia(id: String): Single<Media>
    fun loadGlobalMediaFileBy(id: String): Single<MediaFileObject>
    fun loadGlobalMedia(id: String): Single<Media>
    fun downloadUserGlobalMediaFiles(): Single<List<FileDownloadOperation>>
}
