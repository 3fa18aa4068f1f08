/*
 * Copies crew member fields from a JSONObject onto the entity by hand, with no adapter. Each key
 * is written only when present, so a partial object changes just the fields it carries and keeps
 * the rest.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.CrewMember
import com.zaldetec.scoop.models.CrewMemberDao
import dagger.Reusable
import org.greenrobot.greendao.Property
import org.json.JSONObject
import javax.inject.Inject

@Reusable
class CrewMemberPersistor @Inject constructor(dao: CrewMemberDao) : Persistor<CrewMember>(dao) {
    override fun createEntity(): CrewMember {
        return CrewMember()
    }

    override val uuidProperty: Property get() {
        return CrewMemberDao.Properties.Uuid
    }

    override fun setDataFromJSON(
            json: JSONObject,
            entity: CrewMember
    ): List<FileDownloadOperation> {
        // Checking `has` first means an absent key never overwrites a stored value with
        // `optString`'s empty-string fallback.
        if (json.has("id")) {
            entity.uuid = json.optString("id")
        }
        // The same guard applies to every field below; timestamps are kept as raw strings.
        if (json.has("scoop_id")) {
            entity.scoopId = json.optString("scoop_id")
        }
        if (json.has("user_id")) {
            entity.userId = json.optString("user_id")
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

        return emptyList()
    }
}
