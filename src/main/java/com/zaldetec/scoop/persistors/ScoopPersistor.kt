/*
 * Copies a server JSON object onto a Scoop entity, but only when isRemoteNewerThanLocal judges the
 * JSON newer than the entity's stored updatedAt. Each field changes only when its key is present,
 * so a partial payload leaves the other fields as they were. When a voice intro URL arrives, a
 * download operation is built and returned for the caller to run. A null URL deletes the local
 * voice file instead. objectsDeletedWithIds removes the change events tied to deleted scoops.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.ScoopApp
import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper
import com.zaldetec.scoop.models.ChangeEvent
import com.zaldetec.scoop.models.ChangeEventDao
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.models.ScoopDao
import com.zaldetec.scoop.network.FileType
import com.zaldetec.scoop.util.DataUtil
import com.zaldetec.scoop.util.FileHelper
import com.zaldetec.scoop.util.Preferences

import dagger.Reusable

import io.reactivex.Completable

import javax.inject.Inject

import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class ScoopPersistor @Inject constructor(dao: ScoopDao, private val fileDownloadMapper: FileDownloadMapper):
    Persistor<Scoop>(dao) {
    /**
     * Scoops are matched by the Uuid column, which setDataFromJSON fills from the JSON "id" key.
     */
    override val uuidProperty: Property = ScoopDao.Properties.Uuid

    override fun createEntity() = Scoop()

    /**
     * Returns the download operations the update needs. The list is empty when the remote copy is
     * not newer or when no voice URL came in.
     */
    override fun setDataFromJSON(json: JSONObject, entity: Scoop): List<FileDownloadOperation> {
        val fileDownloadOperations = mutableListOf<FileDownloadOperation>()

        // The comparison uses the updatedAt stored before this call, because updatedAt is
        // overwritten further down.
        val isRemoteUpdateNewer = isRemoteNewerThanLocal(entity.updatedAt, json)

        if (isRemoteUpdateNewer) {
            if (json.has("id")) {
                // The uuid is applied first because the lead list entry and the voice download
                // below both read entity.uuid.
                entity.uuid = json.optString("id")
            }
            if (json.has("app_id")) {
                entity.appId = json.optString("app_id")
            }
            if (json.has("group_id")) {
                entity.groupId = json.optString("group_id")
            }
            if (json.has("stage_id")) {
                entity.stageId = json.optString("stage_id")
            }
            if (json.has("company_id")) {
                entity.companyId = json.optString("company_id")
            }
            if (json.has("lead_user_id")) {
                entity.leadUserId = json.optString("lead_user_id")
                // Permissions are reset whenever the lead user key is present, even if the value
                // did not change.
                entity.resetPermissions()

                // ScoopApp.scoopsUsersIsLead is shared app state. This branch only adds to it and
                // never removes a scoop when the lead moves to someone else.
                if (entity.leadUserId == Preferences.getCurrentUserId()) {
                    ScoopApp.scoopsUsersIsLead.add(entity.uuid)
                }
            }
            if (json.has("created_by_user_id")) {
                entity.createdByUserId = json.optString("created_by_user_id")
            }
            if (json.has("updated_by_user_id")) {
                entity.updatedByUserId = json.optString("updated_by_user_id")
            }
            if (json.has("thumb_media_id")) {
                // isNull is checked explicitly because optString turns a JSON null into the text
                // "null", which would otherwise be stored as an id.
                if (json.isNull("thumb_media_id")) {
                    entity.thumbMediaId = null
                } else {
                    entity.thumbMediaId = json.optString("thumb_media_id")
                }
            }
            if (json.has("title")) {
                entity.title = json.optString("title")
            }
            if (json.has("text_intro")) {
                val textIntro = json.optString("text_intro")
                // Both an empty string and the literal "null" that optString gives for JSON null
                // clear the intro.
                if (textIntro.isNotEmpty() && textIntro != "null") {
                    entity.textIntro = textIntro
                } else {
                    entity.textIntro = null
                }
            }
            if (json.has("voice_intro_url")) {
                if (json.isNull("voice_intro_url")) {
                    // The stored file is only deleted when an application context is available,
                    // but the file name is cleared either way.
                    ScoopApp.context?.let {
                        FileHelper.deleteFileIfExists(it, entity, FileType.ScoopVoiceIntro)
                    }
                    entity.voiceIntroFileName = null
                } else {
                    val voiceUrl = json.optString("voice_intro_url")
                    // The stored name is always "voice." plus the extension DataUtil derives from
                    // the URL, with "mp3" passed in for it.
                    entity.voiceIntroFileName = "voice." + DataUtil.fileExtensionFromUrl(voiceUrl, "mp3")
                    // scoopDownload may return null, in which case no operation is queued but the
                    // file name is still set.
                    fileDownloadMapper.scoopDownload(entity.uuid, voiceUrl)?.let { fileDownloadOperations.add(it) }
                }
            }
            if (json.has("voice_intro_updated_at")) {
                entity.voiceIntroUpdatedAt = json.optString("voice_intro_updated_at")
            }
            if (json.has("voice_intro_updated_by_user_id")) {
                entity.voiceIntroUpdatedByUserId = json.optString("voice_intro_updated_by_user_id")
            }
            if (json.has("priority")) {
                entity.priority = json.optInt("priority")
            }
            if (json.has("due_date")) {
                entity.dueDate = json.optString("due_date")
            }
            if (json.has("created_at")) {
                entity.createdAt = json.optString("created_at")
            }
            if (json.has("updated_at")) {
                // This becomes the local timestamp that the next isRemoteNewerThanLocal call
                // compares against.
                entity.updatedAt = json.optString("updated_at")
            }
            if (json.has("start_date")) {
                entity.startDate = json.optString("start_date")
            }
            if (json.has("end_date")) {
                entity.endDate = json.optString("end_date")
            }
        }

        return fileDownloadOperations
    }

    /**
     * The deletion runs only when the returned Completable is subscribed. It removes every
     * ChangeEvent whose ScoopId is one of the given ids.
     */
    override fun objectsDeletedWithIds(deleteObjectIds: List<String>): Completable {
        return Completable.fromAction {
            ChangeEvent.deleteChangeEvents(DBHelper.getDaoSession().changeEventDao.queryBuilder()
                .where(ChangeEventDao.Properties.ScoopId.`in`(deleteObjectIds)).list())
        }
    }
}
