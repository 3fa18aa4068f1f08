/*
 * Copies scoop field JSON into ScoopFieldEntity rows. It also keeps a process-wide cache from form
 * field id to field type, and that type decides how a field's value is read. Incoming JSON is
 * applied only when isRemoteNewerThanLocal returns true for the entity's updatedAt. The value is
 * skipped for global fields and for fields whose form field type cannot be found. saveScoopField
 * is the local write path: it stamps the current time on either the group global value row or the
 * field itself, then records an UPDATE change event.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.FormFieldEntityDao
import com.zaldetec.scoop.models.GroupGlobalFieldValueDao
import com.zaldetec.scoop.models.ScoopFieldEntity
import com.zaldetec.scoop.models.ScoopFieldEntityDao
import com.zaldetec.scoop.util.ChangeEventHelper
import com.zaldetec.scoop.util.DataUtil
import dagger.Reusable
import java.util.Date
import javax.inject.Inject
import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class ScoopFieldPersistor @Inject constructor(dao: ScoopFieldEntityDao):
    Persistor<ScoopFieldEntity>(dao) {

    override fun createEntity(): ScoopFieldEntity {
        return ScoopFieldEntity()
    }

    override val uuidProperty: Property get() {
        return ScoopFieldEntityDao.Properties.Uuid
    }

    companion object {
        const val TYPE_TEXT = "textValue"
        const val TYPE_INT = "integerValue"
        const val TYPE_FLOATING = "numericValue"

        /**
         * Shared by every caller through the companion object; entries stay until
         * clearFieldTypeLookup empties the map.
         */
        private val fieldTypeMap: HashMap<String, String> = HashMap<String, String>()

        @JvmStatic
        fun fieldTypeForFormFieldId(formFieldId: String): String? {
            // A cache hit avoids the database query; a miss falls through to a FormFieldEntityDao
            // lookup by uuid.
            if (fieldTypeMap.containsKey(formFieldId)) {
                return fieldTypeMap[formFieldId]
            }

            val formFields = DBHelper.getInstance().session.formFieldEntityDao
                .queryBuilder().where(FormFieldEntityDao.Properties.Uuid.eq(formFieldId))
                .list()
            // Only the first match is cached, keyed by the row's own uuid. When nothing matches,
            // nothing is cached, so the next call for that id queries again.
            if (formFields.size > 0) {
                val formField = formFields[0]
                val ft = formField.fieldType
                val uuid = formField.uuid
                fieldTypeMap[uuid] = ft
                return ft
            }
            return null
        }

        /**
         * Primes the cache without a query; a later call for the same id overwrites the earlier
         * type.
         */
        fun storeFieldType(fieldType: String, formFieldId: String) {
            fieldTypeMap[formFieldId] = fieldType
        }

        @JvmStatic
        fun clearFieldTypeLookup() {
            fieldTypeMap.clear()
        }

        @JvmStatic
        fun saveScoopField(scoopField: ScoopFieldEntity, changeType: String?, groupId: String?) {
            // A global field's value lives in a GroupGlobalFieldValue row matched by group id and
            // global field id. That row's timestamp is updated instead of the field's own.
            if (scoopField.isGlobalField) {
                val gfv = DBHelper.getDaoSession().groupGlobalFieldValueDao
                    .queryBuilder()
                    .where(GroupGlobalFieldValueDao.Properties.GroupId.eq(groupId))
                    .where(GroupGlobalFieldValueDao.Properties.GroupGlobalFieldId.eq(scoopField.groupGlobalFieldId))
                    .unique()
                gfv.updatedAt = DataUtil.iso8601StringFromDate(Date())
                DBHelper.getDaoSession().groupGlobalFieldValueDao.update(gfv)
            } else {
                scoopField.updatedAt = DataUtil.iso8601StringFromDate(Date())
                DBHelper.getDaoSession().scoopFieldEntityDao.update(scoopField)
            }

            // The change event is recorded in both branches, with changeType wrapped as the only
            // entry of a set.
            ChangeEventHelper.createAndSaveChangeEvent(scoopField, ChangeEventHelper.ChangeType.UPDATE, null,
                DataUtil.createHashSetWithSingleString(changeType), scoopField.scoopId)
        }
    }

    override fun setDataFromJSON(json: JSONObject, entity: ScoopFieldEntity): List<FileDownloadOperation> {
        // When isRemoteNewerThanLocal is false, every field of the entity stays as it was.
        if (isRemoteNewerThanLocal(entity.updatedAt, json)) {
            if (json.has("id")) {
                entity.setUuid(json.optString("id"))
            }
            if (json.has("scoop_id")) {
                entity.scoopId = json.optString("scoop_id")
            }
            if (json.has("scoop_section_id")) {
                entity.scoopSectionId = json.optString("scoop_section_id")
            }
            if (json.has("form_field_id")) {
                entity.formFieldId = json.optString("form_field_id")
            }
            if (json.has("created_at")) {
                entity.createdAt = json.optString("created_at")
            }
            if (json.has("updated_at")) {
                // Copying updated_at means the next newer-than check compares against the server's
                // timestamp.
                entity.updatedAt = json.optString("updated_at")
            }

            // A JSON null here leaves the existing global field id in place instead of overwriting
            // it.
            if (json.has("group_global_field_id") && !json.isNull("group_global_field_id")) {
                entity.groupGlobalFieldId = json.optString("group_global_field_id")
            }
            if (json.has("name")) {
                entity.name = json.optString("name")
            }
            // Global fields count as read-only, so their value is never taken from this JSON.
            val isReadOnly =
                entity.isGlobalField

            if (json.has("value") && !isReadOnly) {
                // formFieldId may have just been set above, so the type is looked up for the
                // incoming form field.
                val fieldType = fieldTypeForFormFieldId(entity.formFieldId)

                val fieldTypeJson = json.opt("value")

                // Without a known type the value is dropped. A JSON null value is passed to
                // setJsonValue as a flag along with the raw value.
                if (fieldType != null) {
                    val isNull = json.isNull("value")
                    entity.setJsonValue(fieldTypeJson, isNull, fieldType)
                }
            }

        }
        // No files are attached to scoop fields, so the list is always empty.
        return emptyList()
    }
}
