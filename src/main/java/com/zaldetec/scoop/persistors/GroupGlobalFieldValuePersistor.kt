/*
 * Applies server JSON for a group's value of a global field onto a GroupGlobalFieldValue entity,
 * decoding the value by the owning field's type and collecting any file download it implies. The
 * changes are applied only when isRemoteNewerThanLocal accepts the payload against the entity's
 * stored updatedAt. The field type comes from a process-wide cache in the companion object, which
 * is filled from the GroupGlobalField table on first lookup.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.filedownloading.FileDownloadMapper
import com.zaldetec.scoop.models.GroupGlobalFieldDao
import com.zaldetec.scoop.models.GroupGlobalFieldValue
import com.zaldetec.scoop.models.GroupGlobalFieldValueDao
import dagger.Reusable
import javax.inject.Inject
import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class GroupGlobalFieldValuePersistor @Inject constructor(dao: GroupGlobalFieldValueDao, private val fileDownloadMapper: FileDownloadMapper) : Persistor<GroupGlobalFieldValue>(dao) {
    override val uuidProperty: Property
        get() = GroupGlobalFieldValueDao.Properties.Uuid

    override fun createEntity(): GroupGlobalFieldValue {
        return GroupGlobalFieldValue()
    }

    override fun setDataFromJSON(json: JSONObject, entity: GroupGlobalFieldValue): List<FileDownloadOperation> {
        val downloads = ArrayList<FileDownloadOperation>()
        if (isRemoteNewerThanLocal(entity.updatedAt, json)) {
            if (json.has("id"))
                entity.setUuid(json.optString("id"))

            if (json.has("group_global_field_id"))
                entity.groupGlobalFieldId = json.optString("group_global_field_id")

            if (json.has("group_id")) {
                entity.groupId = json.optString("group_id")
            }

            // group_global_field_id is assigned above, before this lookup, so the type matches the
            // incoming field. If the JSON lacks that key, the entity's previous id is used. When
            // no field row exists, the value is not set, but the mapper is still called with a
            // null type.
            if (json.has("value")) {
                val fieldType = fieldTypeForGlobalFieldId(entity.groupGlobalFieldId)
                val value = json.opt("value")
                if (fieldType != null) {
                    entity.setJsonValue(value, json.isNull("value"), fieldType)
                }
                fileDownloadMapper.mapGroupGlobalValueEntityToDownload(entity, fieldType, value)?.let {
                    downloads.add(it)
                }
            }

            // updated_at wins over created_at; if neither is present, updatedAt keeps its old
            // value.
            if (json.has("updated_at"))
                entity.updatedAt = json.optString("updated_at")

            else if (json.has("created_at"))
                entity.updatedAt = json.optString("created_at")
        }
        return downloads
    }

    companion object {
        /**
         * Keyed by field uuid and shared by every instance. Entries are never removed, and a
         * lookup that finds no row is not cached, so that id is queried again on the next call.
         */
        private val fieldTypeMap = HashMap<String, String>()
        fun fieldTypeForGlobalFieldId(groupGlobalFieldId: String) : String? {
            if (fieldTypeMap.containsKey(groupGlobalFieldId)) {
                return fieldTypeMap[groupGlobalFieldId]
            }
            val field = DBHelper.getInstance().session.groupGlobalFieldDao.queryBuilder().where(GroupGlobalFieldDao.Properties.Uuid.eq(groupGlobalFieldId)).unique()
                    ?: return null
            val fieldType = field.fieldType
            fieldTypeMap[field.uuid] = fieldType
            return fieldType
        }
    }
}
