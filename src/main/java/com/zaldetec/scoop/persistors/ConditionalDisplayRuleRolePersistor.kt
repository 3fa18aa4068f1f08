/*
 * Maps one rule-to-role link from JSON onto a role entity with a Moshi adapter. It records the
 * rule both by its server id and by the local row key found through that id. The rule must
 * therefore already be persisted.
 */
package com.zaldetec.scoop.persistors

import com.squareup.moshi.JsonAdapter
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRulesRoleResponse
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleRoleEntity
import com.zaldetec.scoop.models.ConditionalDisplayRuleRoleEntityDao
import org.greenrobot.greendao.Property
import org.json.JSONObject

class ConditionalDisplayRuleRolePersistor(
        private val jsonAdapter: JsonAdapter<ConditionalDisplayRulesRoleResponse>,
        private val rolesDao: ConditionalDisplayRuleRoleEntityDao,
        private val ruleDao: ConditionalDisplayRuleEntityDao
) : Persistor<ConditionalDisplayRuleRoleEntity>(rolesDao) {

    override fun createEntity(): ConditionalDisplayRuleRoleEntity {
        return ConditionalDisplayRuleRoleEntity()
    }

    override val uuidProperty: Property get() {
        return ConditionalDisplayRuleRoleEntityDao.Properties.Uuid
    }

    override fun setDataFromJSON(
            json: JSONObject,
            entity: ConditionalDisplayRuleRoleEntity
    ): List<FileDownloadOperation> {
        // A null parse leaves the entity unchanged.
        val role = jsonAdapter.fromJson(json.toString()) ?: return emptyList()
        // `unique()` finds the stored rule by uuid. Its `id` is read right after, so the rule must
        // exist first.
        val ruleEntity = ruleDao.queryBuilder()
                .where(ConditionalDisplayRuleEntityDao.Properties.Uuid.eq(role.displayRuleId)).unique()
        entity.apply {
            uuid = role.id
            // Keeps the rule's external uuid alongside its internal key, so both identifiers are
            // available for lookups.
            ruleExternalId = role.displayRuleId
            ruleInternalId = ruleEntity.id
            roleExternalId = role.roleId
        }
        return emptyList()
    }
}
