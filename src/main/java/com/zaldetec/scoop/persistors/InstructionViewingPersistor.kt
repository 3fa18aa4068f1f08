/*
 * Stores whether a user has viewed a global media file within a scoop, as an
 * InstructionViewingStatus entity built from server JSON.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.InstructionViewingStatus
import com.zaldetec.scoop.models.InstructionViewingStatusDao
import dagger.Reusable
import javax.inject.Inject
import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class InstructionViewingPersistor @Inject constructor(dao: InstructionViewingStatusDao) : Persistor<InstructionViewingStatus>(dao) {
    override val uuidProperty: Property
        get() = InstructionViewingStatusDao.Properties.Uuid

    override fun createEntity(): InstructionViewingStatus {
        return InstructionViewingStatus()
    }

    /**
     * Unlike the media file and group field value persistors, this method does not compare
     * updated_at. The present keys of every payload replace the stored ones regardless of
     * timestamps, and status is kept as the raw string. Returns no downloads.
     */
    override fun setDataFromJSON(json: JSONObject, entity: InstructionViewingStatus): List<FileDownloadOperation> {
        if (json.has("id"))
            entity.uuid = json.optString("id")

        if (json.has("scoop_id"))
            entity.scoopId = json.optString("scoop_id")

        if (json.has("global_media_file_id"))
            entity.globalMediaId = json.optString("global_media_file_id")

        if (json.has("user_id"))
            entity.userId = json.optString("user_id")

        if (json.has("created_at"))
            entity.createdAt = json.optString("created_at")

        if (json.has("updated_at"))
            entity.updatedAt = json.optString("updated_at")

        if (json.has("status"))
            entity.status = json.optString("status")

        return listOf()
    }
}
