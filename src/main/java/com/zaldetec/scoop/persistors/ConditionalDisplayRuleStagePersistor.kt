/*
 * Maps one rule-to-workflow-stage link from JSON onto a stage entity. It follows the same steps as
 * the role persistor: parse with Moshi, find the stored rule by its uuid, then copy the rule's
 * server id, its local row key and the stage id. A rule missing from the database leaves no local
 * key to read.
 */
package com.zaldetec.scoop.persistors

import com.squareup.moshi.JsonAdapter
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRulesStagesResponse
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleStageEntity
import com.zaldetec.scoop.models.ConditionalDisplayRuleStageEntityDao
import org.greenrobot.greendao.Property
import org.json.JSONObject

class ConditionalDisplayRuleStagePersistor(
        private val jsonAdapter: JsonAdapter<ConditionalDisplayRulesStagesResponse>,
        private val stagesDao: ConditionalDisplayRuleStageEntityDao,
        private val ruleDao: ConditionalDisplayRuleEntityDao
) : Persistor<ConditionalDisplayRuleStageEntity>(stagesDao) {

    override fun createEntity(): ConditionalDisplayRuleStageEntity {
        return ConditionalDisplayRuleStageEntity()
    }

    override val uuidProperty: Property get() {
        return ConditionalDisplayRuleStageEntityDao.Properties.Uuid
    }

    override fun setDataFromJSON(
            json: JSONObject,
            entity: ConditionalDisplayRuleStageEntity
    ): List<FileDownloadOperation> {
        // If Moshi returns null, the method exits before any lookup or write.
        val stage = jsonAdapter.fromJson(json.toString()) ?: return emptyList()
        // The rule row must be stored before its stages, because its local `id` is read straight
        // away.
        val ruleEntity = ruleDao.queryBuilder()
                .where(ConditionalDisplayRuleEntityDao.Properties.Uuid.eq(stage.displayRuleId)).unique()
        entity.apply {
            uuid = stage.id
            ruleExternalId = stage.displayRuleId
            ruleInternalId = ruleEntity.id
            // Only the external workflow stage id is kept; no local stage key is resolved.
            workflowStageExternalId = stage.workflowStageId
        }
        return emptyList()
    }
}
