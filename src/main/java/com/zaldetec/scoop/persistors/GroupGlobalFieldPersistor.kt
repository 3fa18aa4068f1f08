/*
 * Maps a server record of a group-level custom field onto a GroupGlobalField entity, and clears
 * the stored values of fields that are deleted. The overrides give the Persistor base its entity
 * factory and its Uuid lookup property. setDataFromJSON copies only the keys that are present, so
 * a partial payload leaves the other columns untouched.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.GroupGlobalField
import com.zaldetec.scoop.models.GroupGlobalFieldDao
import com.zaldetec.scoop.models.GroupGlobalFieldValueDao
import com.zaldetec.scoop.util.DataUtil
import dagger.Reusable
import io.reactivex.Completable
import javax.inject.Inject
import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class GroupGlobalFieldPersistor @Inject constructor(dao: GroupGlobalFieldDao) : Persistor<GroupGlobalField>(dao) {
    override val uuidProperty: Property
        get() = GroupGlobalFieldDao.Properties.Uuid

    override fun createEntity(): GroupGlobalField {
        return GroupGlobalField()
    }

    /**
     * Returns no download operations, because a field definition carries no files.
     */
    override fun setDataFromJSON(json: JSONObject, entity: GroupGlobalField): List<FileDownloadOperation> {
        if (json.has("id"))
            entity.uuid = json.optString("id")

        if (json.has("name"))
            entity.name = json.optString("name")

        if (json.has("field_type"))
            entity.fieldType = json.optString("field_type")

        if (json.has("field_order"))
            entity.fieldOrder = json.optInt("field_order")

        if (json.has("user_help_text"))
            entity.userHelpText = DataUtil.optString(json, "user_help_text")

        if (json.has("group_id"))
            entity.groupId = json.optString("group_id")

        // An explicit JSON null for data_source_id is skipped, so an earlier id is kept.
        if (json.has("data_source_id") && !json.isNull("data_source_id"))
            entity.dataSourceId = json.optString("data_source_id")

        if (json.has("updated_at"))
            entity.updatedAt = json.optString("updated_at")

        // Both flags are read only from a non-empty settings object. An empty object or a
        // non-object value leaves barcode and qrcode as they were. Inside a non-empty object, a
        // missing key sets that flag to false.
        if (json.has("input_settings")) {
            val inputSettings = json.optJSONObject("input_settings")
            if (inputSettings != null && inputSettings.length() > 0) {
                entity.barcode = inputSettings.optBoolean("barcode")
                entity.qrcode = inputSettings.optBoolean("qr")
            }
        }

        return listOf()
    }

    /**
     * Runs only when the Completable is subscribed. It loads every GroupGlobalFieldValue whose
     * GroupGlobalFieldId is among the deleted ids and removes them in one transaction.
     */
    override fun objectsDeletedWithIds(deleteObjectIds: List<String>): Completable {
        return Completable.fromAction {
            val deletedGroupGlobalFieldValues = DBHelper.getDaoSession().groupGlobalFieldValueDao.queryBuilder()
                .where(GroupGlobalFieldValueDao.Properties.GroupGlobalFieldId.`in`(deleteObjectIds)).list()
            DBHelper.getDaoSession().groupGlobalFieldValueDao.deleteInTx(deletedGroupGlobalFieldValues)
        }
    }
}
