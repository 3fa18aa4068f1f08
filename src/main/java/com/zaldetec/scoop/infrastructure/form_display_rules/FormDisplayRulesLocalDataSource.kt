/*
 * Stores conditional display rules received as responses and reads them back, in three stages.
 * Actions are inserted first so their ids can go into the rules. Rules are inserted next so their
 * ids can go into conditions. The conditions are only returned, and are stored later through
 * saveDisplayRuleConditions once form fields are known. Subscribers to the update events are told
 * of changes only when notifyChange is called.
 */
package com.zaldetec.scoop.infrastructure.form_display_rules

import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRuleResponse
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRulesActionResponse
import com.zaldetec.scoop.models.ConditionalDisplayActionEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntity
import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntityDao
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntity
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntityDao
import com.zaldetec.scoop.models.FormFieldEntity

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class FormDisplayRulesLocalDataSource @Inject constructor(
    private val rulesDao: ConditionalDisplayRuleEntityDao,
    private val conditionsDao: ConditionalDisplayRuleConditionsEntityDao,
    private val actionDao: ConditionalDisplayActionEntityDao,
    private val mapper: FormDisplayRulesMapper
) {

    /**
     * A PublishSubject keeps no past events, so a subscriber only sees notifications sent after it
     * subscribed.
     */
    private val updateEvent = PublishSubject.create<Unit>()

    fun observeUpdateEvents(): Observable<Unit> = updateEvent as Observable<Unit>

    /**
     * Emits to whoever is subscribed at the time; none of the save methods here calls this.
     */
    fun notifyChange() {
        updateEvent.onNext(Unit)
    }

    fun saveFormDisplayRulesWithoutConditions(
        rules: List<ConditionalDisplayRuleResponse>,
        actions: List<ConditionalDisplayRulesActionResponse>
    ): Single<ConditionalDisplayRulesInsertResult> {
        // The work runs on each subscription, so subscribing twice inserts the same actions and
        // rules twice.
        return Single.fromCallable {
            val savedUniqueActionEntities = actions.map { mapper.mapActionToEntity(it) }
            actionDao.insertInTx(savedUniqueActionEntities)

            // If two actions share a uuid, the later one wins the map entry.
            val actionUuidMap = savedUniqueActionEntities.associateBy { it.uuid }

            // Pair each response with its entity so conditions can be linked to the saved rule ids
            val resolvedRules = rules.map { network ->
                val actionTrueEntity = actionUuidMap[network.actionWhenTrueId]
                // A rule whose action uuid matches no saved action gets a null action id.
                val actionFalseEntity = actionUuidMap[network.actionWhenFalseId]

                val ruleEntity =
                    mapper.mapToEntity(network, actionTrueEntity?.id, actionFalseEntity?.id)

                network to ruleEntity
            }.toMap()

            // The ids assigned by this insert are the ones read when the conditions are mapped
            // below.
            rulesDao.insertInTx(resolvedRules.values)

            val conditionsToSave = resolvedRules.entries.map { (originalDto, savedEntity) ->
                originalDto.ruleConditions?.map { condition ->
                    mapper.mapConditionToEntity(condition, savedEntity.id)
                } ?: emptyList()
            }.flatten()

            // Rules are keyed by uuid, and with duplicate uuids the later rule is kept.
            ConditionalDisplayRulesInsertResult(
                resolvedRules.values.associateBy { entity -> entity.uuid },
                conditionsToSave
            )
        }
    }

    fun saveDisplayRuleConditions(
        conditions: List<ConditionalDisplayRuleConditionsEntity>,
        formMap: Map<String, FormFieldEntity>
    ): Completable {
        return Completable.fromAction {
            val conditionsWithFormFields = conditions.map { condition ->
                if (condition.formFieldExternalId.isNullOrEmpty().not()) {
                    // Updates the given entities in place; an external id missing from formMap
                    // sets the internal id to null.
                    condition.formFieldInternalId = formMap[condition.formFieldExternalId]?.id
                }

                condition
            }
            conditionsDao.insertInTx(conditionsWithFormFields)
        }
    }

    /**
     * unique() throws if more than one row matches; with no match it yields null, which
     * Single.fromCallable turns into an error.
     */
    fun displayRuleById(id: String): Single<ConditionalDisplayRuleEntity> = Single.fromCallable {
        rulesDao.queryBuilder()
            .where(ConditionalDisplayRuleEntityDao.Properties.Uuid.eq(id))
            .build()
            .unique()
    }
}
