/*
 * Maps a global media file JSON object onto a GlobalMediaFile and returns the download operations
 * that FileDownloadMapper builds for its thumbnails. Image, video and document URLs only set a
 * local file name and remoteUrl. Only thumb_url and video_external_thumb_url add download
 * operations. Any URL key whose value is JSON null is skipped.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper
import com.zaldetec.scoop.models.GlobalMediaFile
import com.zaldetec.scoop.models.GlobalMediaFileDao
import com.zaldetec.scoop.util.DataUtil
import dagger.Reusable
import javax.inject.Inject
import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class GlobalMediaFilePersistor @Inject constructor(
        dao: GlobalMediaFileDao,
        private val fileDownloadMapper: FileDownloadMapper,
) : Persistor<GlobalMediaFile>(dao) {

    override val uuidProperty: Property get() = GlobalMediaFileDao.Properties.Uuid
    override fun createEntity(): GlobalMediaFile = GlobalMediaFile()

    /**
     * The list holds the mapper's output for thumb_url first, then for video_external_thumb_url,
     * when each is present.
     */
    override fun setDataFromJSON(json: JSONObject, entity: GlobalMediaFile): List<FileDownloadOperation> {
        val downloadOperations = mutableListOf<FileDownloadOperation>()

        if (json.has("id")) {
            entity.uuid = json.optString("id")
        }
        if (json.has("created_by_user_id")) {
            entity.createdByUserId = json.optString("created_by_user_id")
        }
        if (json.has("updated_by_user_id")) {
            entity.updatedByUserId = json.optString("updated_by_user_id")
        }
        if (json.has("created_at")) {
            entity.createdAt = json.optString("created_at")
        }
        if (json.has("updated_at")) {
            entity.updatedAt = json.optString("updated_at")
        }
        if (json.has("media_type")) {
            entity.mediaType = json.optString("media_type")
        }
        if (json.has("group_global_value_id")) {
            entity.groupGlobalValueId = json.optString("group_global_value_id")
        }
        if (json.has("caption")) {
            entity.caption = json.optString("caption")
        }
        // The local name is thumb. plus the extension DataUtil.fileExtensionFromUrl gives for the
        // URL, with png passed as its fallback. The URL is also stored as videoExternalThumbUrl,
        // which a later video_external_thumb_url key overwrites.
        if (json.has("thumb_url") && !json.isNull("thumb_url")) {
            val thumbUrl = json.optString("thumb_url")
            entity.thumbFileName = "thumb.${DataUtil.fileExtensionFromUrl(thumbUrl, "png")}"
            entity.videoExternalThumbUrl = thumbUrl
            val downloadOperation = fileDownloadMapper.mapGlobalMediaEntity(entity, thumbUrl, null)
            downloadOperations.addAll(downloadOperation)
        }
        if (json.has("image_url") && !json.isNull("image_url")) {
            // This check reads media_type from the JSON, not from the entity, so an image_url is
            // ignored unless that key is exactly image.
            if (json.optString("media_type") == "image") {
                val imageUrl = json.optString("image_url")
                entity.imageFileName = "image.${DataUtil.fileExtensionFromUrl(imageUrl, "jpg")}"
                entity.remoteUrl = imageUrl
            }
        }
        // remoteUrl keeps whichever URL is set last. A video URL replaces an image URL, and a
        // document URL replaces both.
        if (json.has("video_mp4_url") && !json.isNull("video_mp4_url")) {
            val videoMp4Url = json.optString("video_mp4_url")
            entity.videoFileName = "video.${DataUtil.fileExtensionFromUrl(videoMp4Url, "mp4")}"
            entity.remoteUrl = videoMp4Url
        }
        if (json.has("document_url") && !json.isNull("document_url")) {
            val documentUrl = json.optString("document_url")
            entity.documentFileName = "document.${DataUtil.fileExtensionFromUrl(documentUrl, "doc")}"
            entity.remoteUrl = documentUrl
        }
        if (json.has("video_external_url") && !json.isNull("video_external_url")) {
            entity.videoExternalUrl = json.optString("video_external_url")
        }
        // The mapper gets this URL as its third argument with null as the second, the reverse of
        // the thumb_url call above.
        if (json.has("video_external_thumb_url") && !json.isNull("video_external_thumb_url")) {
            val videoExternalThumbUrl = json.optString("video_external_thumb_url")
            entity.videoExternalThumbUrl = videoExternalThumbUrl
            val downloadOperation = fileDownloadMapper.mapGlobalMediaEntity(entity, null, videoExternalThumbUrl)
            downloadOperations.addAll(downloadOperation)
        }
        return downloadOperations
    }
}
