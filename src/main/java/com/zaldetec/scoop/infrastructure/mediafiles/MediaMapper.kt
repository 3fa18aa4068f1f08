/*
 * Turns stored media records into domain Media. The mediaType string picks ImageMedia, VideoMedia
 * or DocumentMedia, and each result carries a scope and a ScoopFile; images and videos can also
 * carry a Thumbnail. The ScoopFile points at the downloaded local copy when one exists, and at a
 * remote URL otherwise. mapMedia sends ordinary and global records down separate paths, and
 * mapMediaToMediaTypeString maps a Media back to its type string.
 */
package com.zaldetec.scoop.infrastructure.mediafiles

import android.content.Context
import com.zaldetec.scoop.domain.media.models.DocumentMedia
import com.zaldetec.scoop.domain.media.models.GlobalMediaScope
import com.zaldetec.scoop.domain.media.models.ImageMedia
import com.zaldetec.scoop.domain.media.models.LocalScoopFile
import com.zaldetec.scoop.domain.media.models.Media
import com.zaldetec.scoop.domain.media.models.MediaScope
import com.zaldetec.scoop.domain.media.models.NormalMediaScope
import com.zaldetec.scoop.domain.media.models.RemoteScoopFile
import com.zaldetec.scoop.domain.media.models.ScoopFile
import com.zaldetec.scoop.domain.media.models.Thumbnail
import com.zaldetec.scoop.domain.media.models.VideoMedia
import com.zaldetec.scoop.models.GlobalMediaFile
import com.zaldetec.scoop.models.MediaFile
import com.zaldetec.scoop.models.MediaFileObject
import com.zaldetec.scoop.util.DataUtil
import java.io.File
import javax.inject.Inject
import timber.log.Timber

/**
 * Reading and writing share these strings. When reading, any mediaType other than image or video
 * becomes a document.
 */
private const val MEDIA_TYPE_IMAGE = "image"
private const val MEDIA_TYPE_VIDEO = "video"
private const val MEDIA_TYPE_DOCUMENT = "document"

/**
 * The thumbnail path is the external files directory, then the record's store directory, then its
 * thumbnail file name. The file itself may not exist.
 */
fun MediaFile.thumbFile(context: Context) = File("${context.getExternalFilesDir(null)}/${fileStoreDirectory()}/$thumbFileName")

class MediaMapper @Inject constructor(private val context: Context) {

    // GlobalMediaFile is tested first because it also counts as a MediaFile, so testing it later
    // would send global records down the ordinary path. Any other object must be a MediaFile, or
    // the cast throws ClassCastException.
    fun mapMedia(mediaFileObject: MediaFileObject): Media = when (mediaFileObject) {
        is GlobalMediaFile -> mapGlobalMediaFileToMedia(mediaFileObject)
        else -> mapMediaFileToMedia(mediaFileObject as MediaFile)
    }

    fun mapMediaFileToMedia(mediaFile: MediaFile): Media {
        val mediaScope: MediaScope = NormalMediaScope(mediaFile.uuid, mediaFile.scoopId)
        val scoopFile = mapMediaFile(mediaFile)
        // Falls back to the external video thumbnail URL when thumbUrl is null.
        val thumbUrl = mediaFile.thumbUrl ?: mediaFile.videoExternalThumbUrl
        val thumbFile = mediaFile.thumbFile(context)
        // Any other mediaType, including an unknown one, yields DocumentMedia. Its extension comes
        // from the local file name or, for a remote file, from the URL, with pdf as the default.
        return when (mediaFile.mediaType) {
            // A Thumbnail is built unless the URL is null or empty and no local thumb file exists.
            // With a local file but no URL, it still holds a RemoteScoopFile of that null or empty
            // URL.
            MEDIA_TYPE_IMAGE -> ImageMedia(
                    file = scoopFile,
                    scope = mediaScope,
                    caption = mediaFile.caption,
                    thumb = if (thumbUrl.isNullOrEmpty() && !thumbFile.exists()) null else
                        Thumbnail(RemoteScoopFile(thumbUrl), LocalScoopFile(mediaFile.thumbFile(context)), thumbUrl)
            )
            MEDIA_TYPE_VIDEO -> VideoMedia(
                    file = scoopFile,
                    scope = mediaScope,
                    caption = mediaFile.caption,
                    isExternalHosted = false,
                    thumbnail = if (thumbUrl.isNullOrEmpty() && !thumbFile.exists()) null else
                        Thumbnail(RemoteScoopFile(thumbUrl), LocalScoopFile(mediaFile.thumbFile(context)), thumbUrl)
            )
            else -> DocumentMedia(
                    file = scoopFile,
                    scope = mediaScope,
                    caption = mediaFile.caption,
                    extension = scoopFile.mapFileExtension(),
                    fileName = mediaFile.documentFileName
            )
        }
    }

    // Global media get a scope from the uuid alone and take the thumbnail URL only from
    // thumbRemoteUrl. Images and videos are built without a caption here.
    fun mapGlobalMediaFileToMedia(mediaFile: GlobalMediaFile): Media {
        val mediaScope: MediaScope = GlobalMediaScope(mediaFile.uuid)
        // Resolves to the private GlobalMediaFile overload, the more specific of the two.
        val scoopFile = mapMediaFile(mediaFile)
        val thumbUrl = mediaFile.thumbRemoteUrl
        val thumbFile = mediaFile.thumbFile(context)
        return when (mediaFile.mediaType) {
            MEDIA_TYPE_IMAGE -> ImageMedia(
                    file = scoopFile,
                    scope = mediaScope,
                    thumb = if (thumbUrl.isNullOrEmpty() && !thumbFile.exists()) null else
                        Thumbnail(RemoteScoopFile(thumbUrl), LocalScoopFile(mediaFile.thumbFile(context)), thumbUrl)
            )
            MEDIA_TYPE_VIDEO -> VideoMedia(
                    file = scoopFile,
                    scope = mediaScope,
                    isExternalHosted = false,
                    thumbnail = if (thumbUrl.isNullOrEmpty() && !thumbFile.exists()) null else
                        Thumbnail(RemoteScoopFile(thumbUrl), LocalScoopFile(mediaFile.thumbFile(context)), thumbUrl)
            )
            else -> DocumentMedia(
                    file = scoopFile,
                    scope = mediaScope,
                    caption = mediaFile.caption,
                    extension = scoopFile.mapFileExtension(),
                    fileName = mediaFile.documentFileName
            )
        }
    }

    // The when has no else, so the compiler requires these branches to cover every Media subtype.
    fun mapMediaToMediaTypeString(media: Media): String = when (media) {
        is ImageMedia -> MEDIA_TYPE_IMAGE
        is VideoMedia -> MEDIA_TYPE_VIDEO
        is DocumentMedia -> MEDIA_TYPE_DOCUMENT
    }

    // Uses the local file when mediaDownloaded reports it present. Otherwise it logs a warning and
    // uses remoteUrl, or remoteDownloadUrl if that is null.
    fun mapMediaFile(mediaFile: MediaFile): ScoopFile =
            if (mediaFile.mediaDownloaded(context)) {
                LocalScoopFile(mediaFile.file(context))
            } else {
                Timber.w("Local Media file not found - $mediaFile")
                RemoteScoopFile(mediaFile.remoteUrl ?: mediaFile.remoteDownloadUrl)
            }

    private fun mapMediaFile(mediaFile: GlobalMediaFile): ScoopFile =
            if (mediaFile.mediaDownloaded(context)) {
                LocalScoopFile(mediaFile.file(context))
            } else {
                // For global media, an external video URL takes precedence over remoteUrl, and no
                // warning is logged.
                RemoteScoopFile(mediaFile.videoExternalUrl ?: mediaFile.remoteUrl)
            }

    private fun ScoopFile.mapFileExtension(): String = when (this) {
        is LocalScoopFile -> file.extension
        is RemoteScoopFile -> DataUtil.fileExtensionFromUrl(url, "pdf")
    }
}
