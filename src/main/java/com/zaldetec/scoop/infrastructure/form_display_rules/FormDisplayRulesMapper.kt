/*
 * Converts conditional display rules between three forms: server responses become local database
 * entities (rules, conditions, actions, stage links and role links), and a stored rule entity
 * becomes a domain FormVisiblityRule. Every response-to-entity method copies fields and passes
 * null as the first constructor argument. Rule rows take internal ids of their true and false
 * actions, and condition, stage and role rows take an internal rule id, so callers need those ids
 * before building the rows that point to them. mapEntityToRule reads the scoop's fields and the
 * current user's role from the database and hands each field condition to
 * DisplayConditionProcessor.
 */
package com.zaldetec.scoop.infrastructure.form_display_rules

import com.zaldetec.scoop.domain.form.display_rules.FormVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.FormVisiblityRule
import com.zaldetec.scoop.domain.form.display_rules.ScoopRoleVisibilityCondition
import com.zaldetec.scoop.domain.form.display_rules.WorkflowStageVisibilityCondition
import com.zaldetec.scoop.domain.form_display_rules.FormDisplayRuleAction
import com.zaldetec.scoop.domain.form_display_rules.FormDisplayRuleActionType
import com.zaldetec.scoop.domain.form_display_rules.MultipleConditionSolvingType
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRuleResponse
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRulesActionResponse
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRulesRoleResponse
import com.zaldetec.scoop.infrastructure.apps.responses.ConditionalDisplayRulesStagesResponse
import com.zaldetec.scoop.infrastructure.apps.responses.RuleConditionResponse
import com.zaldetec.scoop.infrastructure.form_display_rules.conditions.DisplayConditionProcessor
import com.zaldetec.scoop.models.CompanyMembershipDao
import com.zaldetec.scoop.models.ConditionalDisplayActionEntity
import com.zaldetec.scoop.models.ConditionalDisplayRuleConditionsEntity
import com.zaldetec.scoop.models.ConditionalDisplayRuleEntity
import com.zaldetec.scoop.models.ConditionalDisplayRuleRoleEntity
import com.zaldetec.scoop.models.ConditionalDisplayRuleStageEntity
import com.zaldetec.scoop.models.RoleDao
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.models.ScoopFieldEntityDao
import com.zaldetec.scoop.util.Preferences

import javax.inject.Inject

class FormDisplayRulesMapper@Inject constructor(
    private val displayConditionProcessor: DisplayConditionProcessor,
    private val scoopFieldDao: ScoopFieldEntityDao,
    private val roleDao: RoleDao,
    private val companyMembershipDao: CompanyMembershipDao,

) {

    /**
     * Both the server's action ids and the caller's internal action ids are stored side by side;
     * either internal id may be null.
     */
    fun mapToEntity(
        formDisplayRuleResponse: ConditionalDisplayRuleResponse,
        internalIdTrueAction: Long?,
        internalIdFalseAction: Long?,
    ): ConditionalDisplayRuleEntity {
        return ConditionalDisplayRuleEntity(
            null,
            formDisplayRuleResponse.id,
            formDisplayRuleResponse.name,
            formDisplayRuleResponse.description,
            formDisplayRuleResponse.label,
            formDisplayRuleResponse.createdAt,
            formDisplayRuleResponse.updatedAt,
            formDisplayRuleResponse.projectTemplateId,
            formDisplayRuleResponse.createdBy,
            formDisplayRuleResponse.updatedBy,
            formDisplayRuleResponse.actionWhenTrueId,
            internalIdTrueAction,
            formDisplayRuleResponse.actionWhenFalseId,
            internalIdFalseAction,
            formDisplayRuleResponse.valuesQueryType,
        )
    }

    fun mapConditionToEntity(
        item: RuleConditionResponse,
        ruleId: Long,
    ): ConditionalDisplayRuleConditionsEntity {
        val value = item.value
        // The fourth argument is always null here, and when the response has no value object the
        // stored values are null as well.
        val entity = ConditionalDisplayRuleConditionsEntity(
            null,
            item.formFieldId,
            item.globalFieldId,
            null,
            item.queryType,
            ruleId,
            item.min,
            item.max,
            value?.values
        )
        return entity
    }



    /**
     * Server ids for the action and its rule are kept as given, with no internal link to a stored
     * rule.
     */
    fun mapActionToEntity(
        action: ConditionalDisplayRulesActionResponse,
    ): ConditionalDisplayActionEntity {
        return ConditionalDisplayActionEntity(
            null,
            action.id,
            action.actionType,
            action.action,
            action.messageHeading,
            action.messageDescription,
            action.displayRuleId,
            action.createdAt,
            action.updatedAt
        )
    }


    /**
     * Despite its name, roleConditions collects every condition of the rule: field, stage and role
     * conditions.
     */
    fun mapEntityToRule(
        entity: ConditionalDisplayRuleEntity,
        scoop: Scoop,
        groupId: String,
    ): FormVisiblityRule {

        // A single query loads the scoop's fields that match any condition, by form field id or by
        // group global field id.
        val conditions =
            scoopFieldDao.queryBuilder().where(
                ScoopFieldEntityDao.Properties.ScoopId.eq(scoop.uuid),
            ).whereOr(
                ScoopFieldEntityDao.Properties.FormFieldId.`in`(entity.conditions.mapNotNull { it.formFieldExternalId }),
                ScoopFieldEntityDao.Properties.GroupGlobalFieldId.`in`(entity.conditions.mapNotNull { it.globalFieldExternalId })
            ).list()
        // Fields are looked up by group global field id as well as by form field id
        val conditionsEntity = conditions.flatMap {
            // For example, a field with form field id F and group global field id G is reachable
            // under both F and G. When keys repeat, toMap keeps the last pair.
            if (it.groupGlobalFieldId != null) {
                listOf(it.groupGlobalFieldId to it, it.formFieldId to it)
            } else {
                listOf(it.formFieldId to it)
            }
        }  .toMap()

        val roleConditions = mutableListOf<FormVisibilityCondition>()
        // Each condition looks up its field by form field id, and by global field id only when the
        // form field id is null. A missing field is passed on as null, and conditions for which
        // the processor returns null are dropped.
        entity.conditions.forEach { condition ->
            val condition = displayConditionProcessor.process(
                condition,
                groupId,
                conditionsEntity[condition.formFieldExternalId ?: condition.globalFieldExternalId]
            )
            condition?.let {
                roleConditions.add(it)
            }
        }
        // At most one stage condition is added. It pairs the scoop's current stage with every
        // stage id listed on the rule.
        if (entity.stageConditions.isNullOrEmpty().not()) {
            roleConditions.add(WorkflowStageVisibilityCondition(scoop.stageId, entity.stageConditions.map { it.workflowStageExternalId }))
        }
        if (entity.roleConditions.isNullOrEmpty().not()) {
            // The user's role comes from their membership in the scoop's company, followed by the
            // role row whose uuid matches that membership's roleId.
            val membership = companyMembershipDao.queryBuilder().where(
                CompanyMembershipDao.Properties.CompanyId.eq(scoop.companyId),
                CompanyMembershipDao.Properties.UserId.eq(
                    Preferences.getCurrentUserId()
                )
            ).unique()
            val role = roleDao.queryBuilder().where(
                RoleDao.Properties.Uuid.eq(membership.roleId),
            ).unique()
            roleConditions.add(
                ScoopRoleVisibilityCondition(
                    role.uuid,
                    entity.roleConditions.map { it.roleExternalId }
            ))
        }


        // Only the exact string "and" selects AND. Any other value, including null, combines the
        // conditions with OR.
        return FormVisiblityRule(
            entity.label,
            roleConditions,
            if( entity.valuesQueryType == "and") MultipleConditionSolvingType.AND else MultipleConditionSolvingType.OR,
            mapRuleActionEntity(entity.actionWhenTrue),
            mapRuleActionEntity(entity.actionWhenFalse),
        )
    }

    /**
     * For example, "display" gives Show with setRequired false, and "display_and_set_required"
     * gives Show with setRequired true. Only "hide" hides the field.
     */
    fun mapRuleActionEntity(entity: ConditionalDisplayActionEntity) =
        FormDisplayRuleAction(
            type = when (entity.action) {
                "hide" -> FormDisplayRuleActionType.Hide
                else -> FormDisplayRuleActionType.Show(
                    setRequired = entity.action == "display_and_set_required",
                )
            },
            messageTitle = entity.optionalMessageHeading,
            messageDescription = entity.optionalMessageDescription
        )

    /**
     * Stores the server's link id and rule id next to the internal rule id, so a rule can be found
     * by either.
     */
    fun mapStageResponseToEntity(
        response: ConditionalDisplayRulesStagesResponse,
        internalRuleId: Long,
    ) = ConditionalDisplayRuleStageEntity(
        null,
        response.id,
        response.displayRuleId,
        internalRuleId,
        response.workflowStageId
    )

    /**
     * Same shape as the stage link, but carries the server role id the rule is limited to.
     */
    fun mapRoleResponseToEntity(
        response: ConditionalDisplayRulesRoleResponse,
        internalRuleId: Long,
    ) = ConditionalDisplayRuleRoleEntity(
        null,
        response.id,
        response.displayRuleId,
        internalRuleId,
        response.roleId
    )

}
