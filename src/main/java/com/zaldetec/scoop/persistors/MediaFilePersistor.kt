/*
 * Turns a server media record (a thumbnail, image, video or document attached to a scoop) into a
 * MediaFile entity and asks FileDownloadMapper for the downloads its URLs need. Nothing is changed
 * and no downloads are returned unless isRemoteNewerThanLocal accepts the payload against the
 * stored updatedAt. Every URL passes through removeAWSUrlParams both before it is stored and
 * before it is handed to the mapper.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.ScoopApp
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.extensions.removeAWSUrlParams
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper
import com.zaldetec.scoop.models.MediaFile
import com.zaldetec.scoop.models.MediaFileDao
import com.zaldetec.scoop.util.DataUtil
import dagger.Reusable
import javax.inject.Inject
import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class MediaFilePersistor @Inject constructor(dao: MediaFileDao, private val fileDownloadMapper: FileDownloadMapper) : Persistor<MediaFile>(dao) {
    override val uuidProperty: Property
        get() = MediaFileDao.Properties.Uuid

    override fun createEntity(): MediaFile {
        return MediaFile()
    }

    override fun setDataFromJSON(json: JSONObject, entity: MediaFile): List<FileDownloadOperation> {
        val downloads = ArrayList<FileDownloadOperation>()
        if (isRemoteNewerThanLocal(entity.updatedAt, json)) {
            if (json.has("id"))
                entity.uuid = json.optString("id")

            if (json.has("scoop_id"))
                entity.scoopId = json.optString("scoop_id")

            if (json.has("scoop_field_id"))
                entity.scoopFieldId = DataUtil.optString(json, "scoop_field_id")

            if (json.has("created_by_user_id"))
                entity.createdByUserId = json.optString("created_by_user_id")

            if (json.has("updated_by_user_id"))
                entity.updatedByUserId = json.optString("updated_by_user_id")

            if (json.has("created_at"))
                entity.createdAt = json.optString("created_at")

            if (json.has("updated_at"))
                entity.updatedAt = json.optString("updated_at")

            if (json.has("media_type"))
                entity.mediaType = json.optString("media_type")

            if (json.has("media_order"))
                entity.mediaOrder = json.optInt("media_order")

            if (json.has("caption"))
                entity.caption = json.optString("caption")

            // The local file name is a fixed prefix plus the extension DataUtil derives from the
            // cleaned URL, with png passed as the fallback. The blocks below follow the same
            // pattern with jpg, mp4 and doc.
            if (json.has("thumb_url") && !json.isNull("thumb_url")) {
                val thumbUrl = json.optString("thumb_url").removeAWSUrlParams()
                entity.thumbUrl = thumbUrl
                entity.thumbFileName = "thumb." + DataUtil.fileExtensionFromUrl(thumbUrl, "png")
            }

            if (json.has("image_url") && !json.isNull("image_url"))
            {
                // Reads media_type from the JSON, not from the entity. A payload with an image_url
                // but no media_type therefore stores neither the image name nor the URL.
                if (json.optString("media_type") == "image") {
                    entity.imageFileName = "image." + DataUtil.fileExtensionFromUrl(json.optString("image_url").removeAWSUrlParams(), "jpg")
                    entity.remoteUrl = json.optString("image_url").removeAWSUrlParams()
                }
            }

            // Each later block overwrites remoteUrl. When several URLs are present, the document
            // URL wins over the video, and the video wins over the image.
            if (json.has("video_mp4_url") && !json.isNull("video_mp4_url")) {
                entity.videoFileName = "video." + DataUtil.fileExtensionFromUrl(json.optString("video_mp4_url").removeAWSUrlParams(), "mp4")
                entity.remoteUrl = json.optString("video_mp4_url").removeAWSUrlParams()
            }

            if (json.has("document_url") && !json.isNull("document_url")) {
                entity.documentFileName = "document." + DataUtil.fileExtensionFromUrl(json.optString("document_url").removeAWSUrlParams(), "doc")
                entity.remoteUrl = json.optString("document_url").removeAWSUrlParams()
            }

            // All four URLs are passed even when absent; a missing key reaches removeAWSUrlParams
            // as an empty string from optString. The last argument tells the mapper whether this
            // scoop's id is in ScoopApp.scoopsUsersIsLead. The call reads entity.scoopId and uuid,
            // so it must stay after they are assigned.
            downloads.addAll(fileDownloadMapper.downloadMediaFile(entity.scoopId, entity.uuid,
                    json.optString("thumb_url").removeAWSUrlParams(),
                    json.optString("image_url").removeAWSUrlParams(),
                    json.optString("video_mp4_url").removeAWSUrlParams(),
                    json.optString("document_url").removeAWSUrlParams(),
                    ScoopApp.scoopsUsersIsLead.contains(entity.scoopId)))
        }
        return downloads
    }
}
