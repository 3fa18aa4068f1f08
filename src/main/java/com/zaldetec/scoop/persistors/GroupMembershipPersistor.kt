/*
 * Copies a group membership record, which links a user id to a group id, from server JSON onto a
 * GroupMembership entity for the Persistor base.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.GroupMembership
import com.zaldetec.scoop.models.GroupMembershipDao
import dagger.Reusable
import javax.inject.Inject
import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class GroupMembershipPersistor @Inject constructor(dao: GroupMembershipDao) : Persistor<GroupMembership>(dao) {
    override val uuidProperty: Property
        get() = GroupMembershipDao.Properties.Uuid

    override fun createEntity(): GroupMembership {
        return GroupMembership()
    }

    /**
     * Only the keys that are present are copied, and the empty list means a membership never
     * triggers a file download.
     */
    override fun setDataFromJSON(json: JSONObject, groupMembership: GroupMembership): List<FileDownloadOperation> {
        if (json.has("id"))
            groupMembership.uuid = json.optString("id")

        if (json.has("group_id"))
            groupMembership.groupId = json.optString("group_id")

        if (json.has("user_id"))
            groupMembership.userId = json.optString("user_id")
        return listOf()
    }
}
