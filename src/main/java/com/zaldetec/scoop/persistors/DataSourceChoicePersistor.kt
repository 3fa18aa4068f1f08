/*
 * Fills a data source choice entity from JSON by hand. Every field is guarded by `has`, so fields
 * missing from the object keep their current values. Strings use `optString`, flags use
 * `optBoolean`, and the order uses `optInt`. Nothing is downloaded, so the result list is always
 * empty.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.DataSourceChoiceEntity
import com.zaldetec.scoop.models.DataSourceChoiceEntityDao
import dagger.Reusable
import org.greenrobot.greendao.Property
import org.json.JSONObject
import javax.inject.Inject

@Reusable
class DataSourceChoicePersistor @Inject constructor(dao: DataSourceChoiceEntityDao) :
    Persistor<DataSourceChoiceEntity>(dao) {

    override fun createEntity(): DataSourceChoiceEntity {
        return DataSourceChoiceEntity()
    }

    override val uuidProperty: Property get() {
        return DataSourceChoiceEntityDao.Properties.Uuid
    }

    override fun setDataFromJSON(
        json: JSONObject,
        entity: DataSourceChoiceEntity
    ): List<FileDownloadOperation> {
        if (json.has("id")) {
            entity.uuid = json.optString("id")
        }
        if (json.has("data_source_id")) {
            entity.dataSourceId = json.optString("data_source_id")
        }
        if (json.has("name")) {
            entity.name = json.optString("name")
        }
        // `optBoolean` also accepts the strings "true" and "false". Any other non-boolean value
        // that is present gives false.
        if (json.has("requires_comment")) {
            entity.requiresComment = json.optBoolean("requires_comment")
        }
        if (json.has("requires_picture")) {
            entity.requiresPicture = json.optBoolean("requires_picture")
        }
        if (json.has("requires_task")) {
            entity.requiresTask = json.optBoolean("requires_task")
        }
        if (json.has("prompt_for_feedback")) {
            entity.promptForFeedback = json.optBoolean("prompt_for_feedback")
        }
        // `optInt` coerces numbers and numeric strings, so 3.7 becomes 3 and "3" becomes 3. A
        // present but non-numeric value gives 0.
        if (json.has("choice_order")) {
            entity.choiceOrder = json.optInt("choice_order")
        }

        return emptyList()
    }
}
