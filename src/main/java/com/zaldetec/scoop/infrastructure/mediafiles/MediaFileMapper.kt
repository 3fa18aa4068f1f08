/*
 * Converts media responses from the network into the app's media models, and picks local file
 * names for media that will be written. Both response mappers build names like image.jpg from each
 * URL and choose one main URL by image, then video, then document. mapMediaFile first runs its
 * URLs through removeAWSUrlParams, while the global mapper uses them as received.
 */
package com.zaldetec.scoop.infrastructure.mediafiles

import com.zaldetec.scoop.domain.media.models.DocumentMedia
import com.zaldetec.scoop.domain.media.models.ImageMedia
import com.zaldetec.scoop.domain.media.models.Media
import com.zaldetec.scoop.domain.media.models.VideoMedia
import com.zaldetec.scoop.extensions.removeAWSUrlParams
import com.zaldetec.scoop.models.GlobalMediaFile
import com.zaldetec.scoop.models.MediaFile
import com.zaldetec.scoop.util.DataUtil

import javax.inject.Inject

/**
 * Images and videos always get these fixed names, whatever their real format.
 */
private const val IMAGE_FILE_NAME = "image.jpg"

private const val VIDEO_FILE_NAME = "video.mp4"

/**
 * Documents keep their own extension after this prefix, as in doc.pdf. The response mappers use
 * document. instead.
 */
private const val DOCUMENT_FILE_PREFIX = "doc"

class MediaFileMapper @Inject constructor() {

    /**
     * Each URL that is not null gets a name, even an empty URL. The second argument to
     * fileExtensionFromUrl is png, jpg, mp4 or doc.
     */
    fun mapGlobalMediaFileResponse(response: GlobalMediaFileResponse): GlobalMediaFile {
        return GlobalMediaFile(
            null,
            response.id,
            response.groupGlobalValueId,
            response.createdByUserId,
            response.updatedByUserId,
            response.createdAt,
            response.updatedAt,
            response.mediaType,
            response.caption,
            response.thumbUrl?.let {
                "thumb.${DataUtil.fileExtensionFromUrl(it, "png")}"
            },
            response.imageUrl?.let {
                "image.${DataUtil.fileExtensionFromUrl(it, "jpg")}"
            },
            response.videoMp4Url?.let {
                "video.${DataUtil.fileExtensionFromUrl(it, "mp4")}"
            },
            response.documentUrl?.let {
                "document.${DataUtil.fileExtensionFromUrl(it,
                    "doc"
                )}"
            },
            when {
                // The first non-empty image, video or document URL wins, and null if all are
                // empty. The names above only test for null, so imageUrl "" with videoMp4Url set
                // gives an image name but the video URL here.
                response.imageUrl.isNullOrEmpty().not() -> {
                    response.imageUrl
                }
                response.videoMp4Url.isNullOrEmpty().not() -> {
                    response.videoMp4Url
                }
                response.documentUrl.isNullOrEmpty().not() -> {
                    response.documentUrl
                }else -> null
            },
            response.videoExternalUrl,
            when {
                // When thumbUrl is null or empty, the thumbnail falls back to
                // videoExternalThumbUrl, which may itself be null.
                response.thumbUrl.isNullOrEmpty().not() -> {
                    response.thumbUrl
                }
                else -> {
                    response.videoExternalThumbUrl
                }
            }
        )
    }

    fun mapMediaFile(response: MediaFileResponse): MediaFile {

        // Each URL is processed once here, so the stored thumb URL, every derived name and the
        // main URL all come from the processed value.
        val cleanedThumbUrl = response.thumbUrl?.removeAWSUrlParams()
        val cleanedImageUrl = response.imageUrl?.removeAWSUrlParams()
        val cleanedVideoUrl = response.videoMp4Url?.removeAWSUrlParams()
        val cleanedDocumentUrl = response.documentUrl?.removeAWSUrlParams()

        // The last argument repeats the image, video, document priority with takeUnless. An empty
        // string counts as missing, and if all three are missing the result is null.
        return MediaFile(
            null,
            response.id,
            response.scoopId,
            response.scoopFieldId,
            response.createdByUserId,
            response.updatedByUserId,
            response.createdAt,
            response.updatedAt,
            response.mediaType,
            response.mediaOrder,
            response.caption,
            cleanedThumbUrl,
            cleanedThumbUrl?.let {
                "thumb.${DataUtil.fileExtensionFromUrl(it, "png")}"
            },
            cleanedImageUrl?.let {
                "image.${DataUtil.fileExtensionFromUrl(it, "jpg")}"
            },
            cleanedVideoUrl?.let {
                "video.${DataUtil.fileExtensionFromUrl(it, "mp4")}"
            },
            cleanedDocumentUrl?.let {
                "document.${DataUtil.fileExtensionFromUrl(it, "doc")}"
            },
            cleanedImageUrl.takeUnless { it.isNullOrEmpty() }
                ?: cleanedVideoUrl.takeUnless { it.isNullOrEmpty() }
                ?: cleanedDocumentUrl.takeUnless { it.isNullOrEmpty() }
        )
    }

    /**
     * The when has no else, so it compiles only while these branches cover every subtype of Media.
     * A new subtype needs its own branch here.
     */
    fun mapMediaToFileName(media: Media): String {
        val fileName = when (media) {
            is ImageMedia -> IMAGE_FILE_NAME
            is VideoMedia -> VIDEO_FILE_NAME
            is DocumentMedia -> "$DOCUMENT_FILE_PREFIX.${media.extension}"
        }

        return fileName
    }

}
