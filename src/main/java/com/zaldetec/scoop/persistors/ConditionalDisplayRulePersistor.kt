/*
 * Persists a whole array of display rules in one pass instead of object by object, so
 * `setDataFromJSON` is a no-op here. Both `insertFromJSON` and `updateFromJSON` wrap
 * `createOrUpdate` in `Single.fromCallable`. The work therefore runs only on subscription, and the
 * two differ only in whether a map of existing rules is supplied. Each rule is joined to its true
 * and false action rows by uuid, and each condition is joined to its form field row by uuid. Those
 * actions and form fields must already be stored before this runs.
 */
package com.zaldetec.scoop.persistors

import com.squareup.moshi.JsonAdapter
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRuleResponse
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesMapper
import com.zaldetec.scoop.models.ConditionalDisplayActionEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntity
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntityDao
import com.zaldetec.scoop.models.FormFieldEntityDao
import io.reactivex.Single
import org.greenrobot.greendao.Property
import org.json.JSONArray
import org.json.JSONObject

class ConditionalDisplayRulePersistor(
        private val jsonAdapter: JsonAdapter<List<ConditionalDisplayRuleResponse>>,
        private val rulesDao: ConditionalDisplayRuleEntityDao,
        private val conditionsDao: ConditionalDisplayRuleConditionsEntityDao,
        private val actionDao: ConditionalDisplayActionEntityDao,
        private val mapper: FormDisplayRulesMapper,
        private val formFieldEntityDao: FormFieldEntityDao
) : Persistor<ConditionalDisplayRuleEntity>(rulesDao) {
    override fun createEntity(): ConditionalDisplayRuleEntity {
        return ConditionalDisplayRuleEntity()
    }

    override val uuidProperty: Property get() {
        return ConditionalDisplayRuleEntityDao.Properties.Uuid
    }

    /**
     * Does nothing with the entity; rule rows are written by the array overrides below.
     */
    override fun setDataFromJSON(
            json: JSONObject,
            entity: ConditionalDisplayRuleEntity
    ): List<FileDownloadOperation> {
        return emptyList()
    }

    override fun insertFromJSON(jsonArray: JSONArray): Single<List<FileDownloadOperation>> {
        // Runs lazily; any exception thrown inside reaches the subscriber as an error.
        return Single.fromCallable {
            val userData = jsonArray
            createOrUpdate(userData, null)
            emptyList<FileDownloadOperation>()
        }
    }


    override fun updateFromJSON(
            jsonArray: JSONArray,
            entityMap: Map<String, ConditionalDisplayRuleEntity>
    ): Single<List<FileDownloadOperation>> {
        return Single.fromCallable {
            val userData = jsonArray
            createOrUpdate(userData, entityMap)
            emptyList<FileDownloadOperation>()
        }
    }

    /**
     * `existingMap` is looked up by the response's rule id. With a null map, every rule takes the
     * insert path.
     */
    private fun createOrUpdate(jsonArray: JSONArray, existingMap: Map<String, ConditionalDisplayRuleEntity>?) {
        val rules = jsonAdapter.fromJson(jsonArray.toString()) ?: return
        for (rule in rules) {
            val existingRule = existingMap?.get(rule.id)
            // An existing rule gets its conditions replaced by the ones from the response
            existingRule?.let {
                // Deletes the old conditions by the rule's local key, not its uuid. Fresh ones are
                // inserted further down.
                val list = conditionsDao.queryBuilder()
                        .where(ConditionalDisplayRuleConditionsEntityDao.Properties.RuleId.eq(it.id)).list()
                conditionsDao.deleteInTx(list)
            }
            // Precondition: both action rows must be present, since their local keys are
            // dereferenced below.
            val actionWhenTrue = actionDao.queryBuilder()
                    .where(ConditionalDisplayActionEntityDao.Properties.Uuid.eq(rule.actionWhenTrueId)).unique()
            val actionWhenFalse = actionDao.queryBuilder()
                    .where(ConditionalDisplayActionEntityDao.Properties.Uuid.eq(rule.actionWhenFalseId)).unique()
            val ruleEntity = mapper.mapToEntity(rule, actionWhenTrue.id, actionWhenFalse.id)
            // Reuses the stored row's key so `update` hits that row. For a new rule the key is
            // null and `insert` assigns one, which the `!!` below relies on.
            ruleEntity.id = existingRule?.id
            if (existingRule != null) {
                rulesDao.update(ruleEntity)
            } else {
                rulesDao.insert(ruleEntity)
            }
            // Each condition gets the rule's local key, then its form field uuid is replaced by
            // that form field's local key.
            val entities = rule.ruleConditions?.map { mapper.mapConditionToEntity(it, ruleEntity.id!!) }
                    ?.onEach {
                        it.formFieldInternalId = formFieldEntityDao.queryBuilder()
                                .where(FormFieldEntityDao.Properties.Uuid.eq(it.formFieldExternalId))
                                .unique().id
                    }
            // When `ruleConditions` is null, nothing is inserted. An existing rule is then left
            // with no conditions, because its old ones were already deleted.
            if (entities != null) {
                conditionsDao.insertInTx(entities)
            } else {
                continue
            }
        }
    }
}
