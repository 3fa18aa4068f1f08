/*
 * Takes one JSON sync payload, stores the current user, sync time and company choice in
 * Preferences, and then writes each entity array to the local database through the persistor
 * mapped to its key, in the fixed order of saveOrder. restoreData chains these steps as
 * Completables and then runs the persistors one after another, pairing each persistor's download
 * operations with its key. notifyUpdates uses the collected keys to tell the field, section and
 * display-rule local data sources that their data changed. The operation lists are then flattened
 * into the single list the caller receives. Preferences is shared state between steps: the company
 * fallback reads the user id stored by the first step.
 */
package com.zaldetec.scoop.sync

import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource
import com.zaldetec.scoop.infrastructure.scoopfields.ScoopFieldsLocalDataSource
import com.zaldetec.scoop.infrastructure.scoops.ScoopSectionsLocalDataSource
import com.zaldetec.scoop.models.CompanyMembershipDao
import com.zaldetec.scoop.persistors.AppAssignmentPersistor
import com.zaldetec.scoop.persistors.AppPersistor
import com.zaldetec.scoop.persistors.CommentPersistor
import com.zaldetec.scoop.persistors.CompanyMembershipPersistor
import com.zaldetec.scoop.persistors.CompanyPersistor
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleActionPersistor
import com.zaldetec.scoop.persistors.ConditionalDisplayRulePersistor
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleRolePersistor
import com.zaldetec.scoop.persistors.ConditionalDisplayRuleStagePersistor
import com.zaldetec.scoop.persistors.CrewMemberPersistor
import com.zaldetec.scoop.persistors.DataSourceChoicePersistor
import com.zaldetec.scoop.persistors.DataSourcePersistor
import com.zaldetec.scoop.persistors.FormFieldPersistor
import com.zaldetec.scoop.persistors.FormSectionPersistor
import com.zaldetec.scoop.persistors.GlobalMediaFilePersistor
import com.zaldetec.scoop.persistors.GroupGlobalFieldPersistor
import com.zaldetec.scoop.persistors.GroupGlobalFieldValuePersistor
import com.zaldetec.scoop.persistors.GroupMembershipPersistor
import com.zaldetec.scoop.persistors.GroupPersistor
import com.zaldetec.scoop.persistors.InstructionViewingPersistor
import com.zaldetec.scoop.persistors.MediaFilePersistor
import com.zaldetec.scoop.persistors.NotificationPersistor
import com.zaldetec.scoop.persistors.PermissionSchemePersistor
import com.zaldetec.scoop.persistors.Persistor
import com.zaldetec.scoop.persistors.RoleAssignmentPersistor
import com.zaldetec.scoop.persistors.RolePersistor
import com.zaldetec.scoop.persistors.ScoopFieldPersistor
import com.zaldetec.scoop.persistors.ScoopFilterPersistor
import com.zaldetec.scoop.persistors.ScoopPersistor
import com.zaldetec.scoop.persistors.ScoopSectionPersistor
import com.zaldetec.scoop.persistors.UserPersistor
import com.zaldetec.scoop.persistors.WorkflowStagePersistor
import com.zaldetec.scoop.persistors.WorkflowTransitionPersistor
import com.zaldetec.scoop.util.Preferences

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import org.json.JSONObject

import timber.log.Timber

/**
 * Holds one persistor per payload key, plus three local data sources that this class only notifies
 * and never writes.
 */
class PersistorContainer(
    private val userPersistor: UserPersistor,
    private val companiesPersistor: CompanyPersistor,
    private val companyMembershipPersistor: CompanyMembershipPersistor,
    private val rolesPersistor: RolePersistor,
    private val groupsPersistor: GroupPersistor,
    private val groupMembershipPersistor: GroupMembershipPersistor,
    private val dataSourcesPersistor: DataSourcePersistor,
    private val dataSourceChoicePersistor: DataSourceChoicePersistor,
    private val groupGlobalFieldsPersistor: GroupGlobalFieldPersistor,
    private val groupGlobalValuePersistor: GroupGlobalFieldValuePersistor,
    private val globalMediaFilePersistor: GlobalMediaFilePersistor,
    private val appPersistor: AppPersistor,
    private val formSectionPersistor: FormSectionPersistor,
    private val formFieldPersistor: FormFieldPersistor,
    private val workflowStagePersistor: WorkflowStagePersistor,
    private val workflowTransitionPersistor: WorkflowTransitionPersistor,
    private val permissionSchemePersistor: PermissionSchemePersistor,
    private val roleAssignmentPersistor: RoleAssignmentPersistor,
    private val appAssignmentPersistor: AppAssignmentPersistor,
    private val scoopPersistor: ScoopPersistor,
    private val scoopSectionPersistor: ScoopSectionPersistor,
    private val scoopFieldsPersistor: ScoopFieldPersistor,
    private val commentPersistor: CommentPersistor,
    private val crewMemberPersistor: CrewMemberPersistor,
    private val mediaFilePersistor: MediaFilePersistor,
    private val scoopFilterPersistor: ScoopFilterPersistor,
    private val notificationPersistor: NotificationPersistor,
    private val instructionViewingPersistor: InstructionViewingPersistor,
    private val conditionalDisplayRulePersistor: ConditionalDisplayRulePersistor,
    private val conditionalDisplayActionPersistor: ConditionalDisplayRuleActionPersistor,
    private val conditionalDisplayStagesPersistor: ConditionalDisplayRuleStagePersistor,
    private val conditionalDisplayRolePersistor: ConditionalDisplayRuleRolePersistor,
    private val scoopFieldsLocalDataSource: ScoopFieldsLocalDataSource,
    private val scoopSectionsLocalDataSource: ScoopSectionsLocalDataSource,
    private val formDisplayRulesLocalDataSource: FormDisplayRulesLocalDataSource
) {
    // Nothing runs until the returned Single is subscribed. An error from any step ends the chain,
    // so keys later in saveOrder are not saved and no data source is notified.
    fun restoreData(receivedData: JSONObject): Single<List<FileDownloadOperation>> {
        return Completable.fromAction {
            // A missing key leaves the previously stored user id unchanged.
            if (receivedData.has("current_user_id")) {
                Preferences.setCurrentUserId(receivedData.optString("current_user_id", ""))
            }
        }
            .andThen(Completable.fromAction {
                // As above, the stored sync time is replaced only when the payload carries the
                // key.
                if (receivedData.has("synced_at")) {
                    Preferences.setSyncedAt(receivedData.optString("synced_at", ""))
                }
            })
            .andThen(Completable.fromAction {
                // A company is picked only when none is stored yet, so an existing choice survives
                // every sync. This step must follow the user id step, because the fallback query
                // filters by the current user id.
                if (Preferences.getCompanyId() == null || Preferences.getCompanyId().isEmpty()) {
                    //This is the last viewed company
                    if (receivedData.has("last_company_id")
                        && !receivedData.isNull("last_company_id")
                    ) {
                        // The isNull check keeps an explicit JSON null from being written as the
                        // company id; such a payload falls through to the membership lookup.
                        Preferences.setCompanyId(
                            receivedData.optString("last_company_id", "")
                        )
                    } else {
                        // Fallback: take one active membership of the current user. The query sets
                        // no ordering, so with several active memberships the one returned is
                        // whichever the query yields first.
                        val memberships = DBHelper.getDaoSession().getCompanyMembershipDao().queryBuilder()
                            .where(
                                CompanyMembershipDao.Properties.UserId.eq(Preferences.getCurrentUserId()),
                                CompanyMembershipDao.Properties.IsActive.eq(true)
                            ).limit(1).list()
                        // With no active membership the company id stays unset, and the next sync
                        // tries again.
                        if (memberships.size > 0) {
                            Preferences.setCompanyId(memberships[0].getCompanyId())
                        }
                    }
                }
            })
            .andThen(Observable.fromIterable(saveOrder))
            .concatMapSingle { key ->
                val data = receivedData.optJSONArray(key)
                // Each saveOrder key has an entry in persistorForkey, so null here only appears if
                // the two lists drift apart.
                val persistor = persistorForkey(key)
                // A key that is absent, is not an array, or has an empty array still emits one
                // element: an empty list paired with "". That keeps the stream going, and ""
                // matches none of the branches in notifyUpdates.
                if (persistor != null && data != null && data.length() > 0) {
                    Timber.d("SaveData: Saving ${data.length()} $key")
                    // concatMapSingle starts the next persistor only after this one's Single
                    // succeeds. The key goes along with the result so notifyUpdates can tell which
                    // tables were written.
                    return@concatMapSingle persistor.executeFromJSON(data).map { it to key}
                } else return@concatMapSingle Single.just(listOf<FileDownloadOperation>() to "")
            }
            .toList()
            .flatMap { notifyUpdates(it) }
            .map { it.flatten() }
    }

    // Notifies the data sources once, after every key has been saved, rather than once per key.
    // The returned lists keep saveOrder order.
    private fun notifyUpdates(it: List<Pair<List<FileDownloadOperation>, String>>):Single<List<List<FileDownloadOperation>>> {
        // Empty input returns an empty list at once and notifies nothing.
        return if (it.isEmpty()) Single.just(listOf())
        else Single.fromCallable {
            // Example: a payload holding only non-empty scoops and comments arrays gives the keys
            // "", "scoops" and "comments". Neither branch below matches, and no key contains
            // "rule", so nothing is notified.
            val keys = it.map { p->p.second }.distinct()
            // Example: if scoop_sections and form_fields were both saved, the first branch runs,
            // calling notifyChange on fields and notifyUpdate on sections once each. The second
            // branch is skipped.
            when {
                // Only the first matching branch runs. A field change also refreshes sections.
                // Rule listeners are notified separately below.
                keys.contains("form_fields") || keys.contains("scoop_fields") -> scoopFieldsLocalDataSource.notifyChange().also { scoopSectionsLocalDataSource.notifyUpdate() }
                (keys.contains("scoop_sections") || keys.contains("form_sections")) && (!keys.contains("form_fields") && !keys.contains("scoop_fields")) -> scoopSectionsLocalDataSource.notifyUpdate()
            }
            // This is a substring test, so any of the four conditional_display_rule keys triggers
            // it. For example, saving only conditional_display_rule_stages notifies the rules
            // source, whatever the when above did.
            if (keys.any { k -> k.contains("rule") }) formDisplayRulesLocalDataSource.notifyChange()
            // Drops the keys and keeps one operation list per emitted element. restoreData
            // flattens these lists afterwards.
            it.map { p->p.first }.toMutableList()
        }
    }

    // restoreData only iterates saveOrder, so a new entity needs an entry here and in saveOrder. A
    // key listed only here is never read from the payload.
    private fun persistorForkey(key: String): Persistor<*>? = when (key) {
        "apps" -> appPersistor
        "app_assignments" -> appAssignmentPersistor
        "comments" -> commentPersistor
        "companies" -> companiesPersistor
        "company_memberships" -> companyMembershipPersistor
        "crew_members" -> crewMemberPersistor
        "data_source_choices" -> dataSourceChoicePersistor
        "data_sources" -> dataSourcesPersistor
        "form_fields" -> formFieldPersistor
        "form_sections" -> formSectionPersistor
        "global_media_files" -> globalMediaFilePersistor
        "group_global_fields" -> groupGlobalFieldsPersistor
        "group_global_values" -> groupGlobalValuePersistor
        "group_memberships" -> groupMembershipPersistor
        "groups" -> groupsPersistor
        "media_files" -> mediaFilePersistor
        "notifications" -> notificationPersistor
        "permission_schemes" -> permissionSchemePersistor
        "roles" -> rolesPersistor
        "role_assignments" -> roleAssignmentPersistor
        "scoop_fields" -> scoopFieldsPersistor
        "scoop_filters" -> scoopFilterPersistor
        "scoop_sections" -> scoopSectionPersistor
        "scoops" -> scoopPersistor
        "users" -> userPersistor
        "workflow_stages" -> workflowStagePersistor
        "workflow_transitions" -> workflowTransitionPersistor
        "instruction_viewing_statuses" -> instructionViewingPersistor
        "conditional_display_rules" -> conditionalDisplayRulePersistor
        "conditional_display_rule_actions" -> conditionalDisplayActionPersistor
        "conditional_display_rule_stages" -> conditionalDisplayStagesPersistor
        "conditional_display_rule_roles" -> conditionalDisplayRolePersistor
        else -> null
    }
}

/**
 * Each key is read from the payload once per sync, in this order, whether or not the payload
 * contains it. Arrays under keys not listed here are ignored. Moving a key changes which tables
 * are written before the others.
 */
private val saveOrder = listOf(
    //Simple objects
    "users",
    "companies",
    "roles",

    // Companies
    "company_memberships",
    "groups",
    "group_memberships",
    "data_sources",
    "data_source_choices",
    "group_global_fields",
    "group_global_values",
    "global_media_files",
    "apps",
    "conditional_display_rule_actions",
    "conditional_display_rules",
    "form_sections",
    "form_fields",
    "workflow_stages",
    "workflow_transitions",
    "permission_schemes",
    "role_assignments",
    "app_assignments",

    "scoops",
    "scoop_sections",
    "scoop_fields",
    "comments",
    "crew_members",
    "media_files",
    "scoop_filters",

    "notifications",
    "instruction_viewing_statuses",

    "conditional_display_rule_roles",
    "conditional_display_rule_stages"
)
