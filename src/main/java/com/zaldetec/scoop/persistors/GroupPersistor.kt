/*
 * Fills a GroupEntity from a server group record: its identity, name, description, company, parent
 * group, and the active and scoop-assignment flags.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.GroupEntity
import com.zaldetec.scoop.models.GroupEntityDao
import com.zaldetec.scoop.util.DataUtil
import dagger.Reusable
import javax.inject.Inject
import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class GroupPersistor @Inject constructor(dao: GroupEntityDao) : Persistor<GroupEntity>(dao) {
    override val uuidProperty: Property
        get() = GroupEntityDao.Properties.Uuid

    override fun createEntity(): GroupEntity {
        return GroupEntity()
    }

    /**
     * Copies each key only when it is present. The two flags become false if the present value is
     * not a boolean. parent_id is read through DataUtil.optString rather than the JSONObject call
     * used for the other strings. No downloads are produced.
     */
    override fun setDataFromJSON(json: JSONObject, entity: GroupEntity): List<FileDownloadOperation> {
        if (json.has("id"))
            entity.uuid = json.optString("id")

        if (json.has("name"))
            entity.name = json.optString("name")

        if (json.has("description"))
            entity.description = json.optString("description")

        if (json.has("company_id"))
            entity.companyId = json.optString("company_id")

        if (json.has("parent_id"))
            entity.parentId = DataUtil.optString(json, "parent_id")

        if (json.has("is_active"))
            entity.isActive = json.optBoolean("is_active")

        if (json.has("can_assign_scoops"))
            entity.canAssignScoops = json.optBoolean("can_assign_scoops")

        return listOf()
    }
}
