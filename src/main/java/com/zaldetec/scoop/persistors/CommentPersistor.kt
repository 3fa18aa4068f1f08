/*
 * Turns a comment JSON object into a Comment entity and lists the audio downloads it needs.
 * setDataFromJSON writes nothing unless isRemoteNewerThanLocal judges the payload newer than the
 * entity's stored updatedAt. When it does, each present key overwrites its field, and an audio_url
 * adds one FileDownloadOperation built by the injected FileDownloadMapper. The caller receives
 * that list, which is empty when the payload is stale or has no audio.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper
import com.zaldetec.scoop.models.Comment
import com.zaldetec.scoop.models.CommentDao
import com.zaldetec.scoop.util.DataUtil

import dagger.Reusable

import javax.inject.Inject

import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class CommentPersistor @Inject constructor(
        dao: CommentDao,
        private val fileDownloadMapper: FileDownloadMapper) : Persistor<Comment>(dao) {

    override val uuidProperty: Property get() = CommentDao.Properties.Uuid

    override fun createEntity(): Comment {
        return Comment()
    }

    override fun setDataFromJSON(json: JSONObject, entity: Comment): List<FileDownloadOperation> {

        val fileDownloadOperations = arrayListOf<FileDownloadOperation>()

        // The guard uses the entity's updatedAt before it is replaced below, and for a new entity
        // that is whatever Comment() starts with. A stale payload returns an empty list and leaves
        // every field unchanged.
        if (isRemoteNewerThanLocal(entity.updatedAt, json)) {
            if (json.has("id")) {
                entity.uuid = json.optString("id")
            }

            if (json.has("scoop_id")) {
                entity.scoopId = json.optString("scoop_id")
            }

            if (json.has("company_id")) {
                entity.companyId = json.optString("company_id")
            }

            if (json.has("scoop_field_id")) {
                entity.scoopFieldId = DataUtil.optString(json, "scoop_field_id")
            }

            if (json.has("media_file_id")) {
                entity.mediaFileId = DataUtil.optString(json, "media_file_id")
            }

            if (json.has("parent_id")) {
                entity.parentId = DataUtil.optString(json, "parent_id")
            }

            if (json.has("top_parent_id")) {
                entity.topParentId = DataUtil.optString(json, "top_parent_id")
            }

            if (json.has("has_replies")) {
                entity.hasReplies = json.optBoolean("has_replies")
            }

            if (json.has("created_by_user_id")) {
                entity.createdByUserId = json.optString("created_by_user_id")
            }

            if (json.has("updated_by_user_id")) {
                entity.updatedByUserId = json.optString("updated_by_user_id")
            }

            if (json.has("message")) {
                entity.message = json.optString("message")
            }

            if (json.has("markup")) {
                entity.markup = json.optString("markup")
            }

            // An absent or null audio_url leaves audioFileName unchanged and queues no download,
            // unlike the company logo, which is cleared on null.
            if (json.has("audio_url") && !json.isNull("audio_url")) {
                val remoteUrl = json.optString("audio_url")
                // The name is "audio." plus whatever fileExtensionFromUrl returns for the URL,
                // with "mp3" given as the fallback.
                entity.audioFileName = "audio." + DataUtil.fileExtensionFromUrl(remoteUrl, "mp3")
                // The mapper is called after uuid and audioFileName are set from this payload, so
                // the entity it receives already carries them. Moving this call above those
                // assignments would hand it the old values.
                fileDownloadOperations.add(fileDownloadMapper.mapCommentEntityToDownload(entity, remoteUrl))
            }

            if (json.has("created_at")) {
                entity.createdAt = json.optString("created_at")
            }

            if (json.has("updated_at")) {
                // Storing the remote updated_at makes it the value a later call compares against,
                // so the same payload replayed is judged by isRemoteNewerThanLocal against itself.
                entity.updatedAt = json.optString("updated_at")
            }

            if (json.has("comment_type")) {
                entity.commentType = json.optInt("comment_type")
            }

            if (json.has("assignee_user_id")) {
                entity.assigneeUserId = json.optString("assignee_user_id")
            }

            if (json.has("due_date")) {
                entity.dueDate = json.optString("due_date")
            }

            if (json.has("is_closed")) {
                entity.isClosed = json.optBoolean("is_closed")
            }

            if (json.has("audit_trail")) {
                entity.auditTrail = json.optString("audit_trail")
            }

            if (json.has("global_media_file_id")) {
                entity.globalMediaFileId = json.optString("global_media_file_id")
            }

        }

        return fileDownloadOperations

    }

}
