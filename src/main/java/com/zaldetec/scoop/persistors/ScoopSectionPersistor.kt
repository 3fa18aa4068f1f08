/*
 * Copies server JSON onto a scoop section entity, setting only the fields whose keys are present.
 * There is no timestamp check, so any payload overwrites the matching fields.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.ScoopSectionEntity
import com.zaldetec.scoop.models.ScoopSectionEntityDao

import dagger.Reusable

import javax.inject.Inject

import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class ScoopSectionPersistor @Inject constructor(dao: ScoopSectionEntityDao): Persistor<ScoopSectionEntity>(dao) {
    /**
     * Sections are matched by Uuid, which is filled from the JSON "id" key.
     */
    override val uuidProperty: Property = ScoopSectionEntityDao.Properties.Uuid

    override fun createEntity() = ScoopSectionEntity()

    /**
     * Sections carry no files, so the result is always an empty list.
     */
    override fun setDataFromJSON(json: JSONObject, scoopSection: ScoopSectionEntity): List<FileDownloadOperation> {
        if (json.has("id")) {
            scoopSection.uuid = json.optString("id")
        }
        if (json.has("scoop_id")) {
            scoopSection.scoopId = json.optString("scoop_id")
        }
        if (json.has("form_section_id")) {
            scoopSection.formSectionId = json.optString("form_section_id")
        }
        if (json.has("created_at")) {
            scoopSection.createdAt = json.optString("created_at")
        }
        if (json.has("updated_at")) {
            scoopSection.updatedAt = json.optString("updated_at")
        }
        if (json.has("parent_id")) {
            // parentId is stored as optString returns it, so a JSON null parent becomes the text
            // "null" rather than a null field.
            scoopSection.parentId = json.optString("parent_id")
        }
        if (json.has("name")) {
            scoopSection.name = json.optString("name")
        }

        return listOf()
    }

}
