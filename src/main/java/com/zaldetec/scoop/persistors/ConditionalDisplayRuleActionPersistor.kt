/*
 * Maps one conditional display action JSON object onto an action entity through a Moshi adapter.
 * The JSONObject is turned back into a string, parsed into the response type, and its fields are
 * copied onto the entity the caller passes in. No file downloads are ever produced, so the
 * returned list is always empty.
 */
package com.zaldetec.scoop.persistors

import com.squareup.moshi.JsonAdapter
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRulesActionResponse
import com.zaldetec.scoop.models.ConditionalDisplayActionEntity
import com.zaldetec.scoop.models.ConditionalDisplayActionEntityDao
import org.greenrobot.greendao.Property
import org.json.JSONObject

class ConditionalDisplayRuleActionPersistor(
        private val jsonAdapter: JsonAdapter<ConditionalDisplayRulesActionResponse>,
        actionsDao: ConditionalDisplayActionEntityDao
) : Persistor<ConditionalDisplayActionEntity>(actionsDao) {
    override fun createEntity(): ConditionalDisplayActionEntity {
        return ConditionalDisplayActionEntity()
    }

    override val uuidProperty: Property get() {
        return ConditionalDisplayActionEntityDao.Properties.Uuid
    }

    override fun setDataFromJSON(
            json: JSONObject,
            entity: ConditionalDisplayActionEntity
    ): List<FileDownloadOperation> {
        // If the adapter yields null, the entity is left untouched and nothing is written to it.
        val action = jsonAdapter.fromJson(json.toString()) ?: return emptyList()
        entity.apply {
            uuid = action.id
            // `this.` is required because the local `action` shadows the entity's `action`
            // property inside `apply`.
            this.action = action.action
            actionType = action.actionType
            createdAt = action.createdAt
            updatedAt = action.updatedAt
            displayRuleId = action.displayRuleId
            // The response's message description and heading go into the entity's optional-message
            // fields.
            optionalMessageDescription = action.messageDescription
            optionalMessageHeading = action.messageHeading
        }
        return emptyList()
    }

}
