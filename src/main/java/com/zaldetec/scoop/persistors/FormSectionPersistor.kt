/*
 * Maps a form section JSON object onto a FormSectionEntity and gives the Persistor base its Uuid
 * property and a factory for new entities. Only keys present in the JSON are copied. A display
 * rule id is resolved through the local display rule source into both an external uuid and a local
 * row id. Parsing never requests downloads. Deletion removes the scoop sections built from the
 * deleted form sections, together with the change events recorded for them.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource
import com.zaldetec.scoop.models.ChangeEvent
import com.zaldetec.scoop.models.ChangeEventDao
import com.zaldetec.scoop.models.FormSectionEntity
import com.zaldetec.scoop.models.FormSectionEntityDao
import com.zaldetec.scoop.models.ScoopSectionEntityDao
import com.zaldetec.scoop.util.DataUtil
import dagger.Reusable
import io.reactivex.Completable
import javax.inject.Inject
import org.greenrobot.greendao.Property
import org.json.JSONObject

@Reusable
class FormSectionPersistor @Inject constructor(dao: FormSectionEntityDao,
                                               private val displayRulesLocalDataSource: FormDisplayRulesLocalDataSource)
    : Persistor<FormSectionEntity>(dao) {

    override val uuidProperty: Property get() = FormSectionEntityDao.Properties.Uuid
    override fun createEntity(): FormSectionEntity = FormSectionEntity()

    /**
     * Absent keys leave the entity's current values in place, and the returned list is always
     * empty.
     */
    override fun setDataFromJSON(json: JSONObject, entity: FormSectionEntity): List<FileDownloadOperation> {
        if (json.has("id")) {
            entity.uuid = json.optString("id")
        }
        if (json.has("app_id")) {
            entity.appId = json.optString("app_id")
        }
        // parent_id and user_help_text are read through DataUtil.optString instead of
        // JSONObject.optString, unlike the other string keys here.
        if (json.has("parent_id")) {
            entity.parentId = DataUtil.optString(json, "parent_id")
        }
        if (json.has("name")) {
            entity.name = json.optString("name")
        }
        if (json.has("user_help_text")) {
            entity.userHelpText = DataUtil.optString(json, "user_help_text")
        }
        if (json.has("admin_notes")) {
            entity.adminNotes = json.optString("admin_notes")
        }
        if (json.has("section_order")) {
            entity.sectionOrder = json.optInt("section_order")
        }
        if (json.has("can_duplicate")) {
            entity.canDuplicate = json.optBoolean("can_duplicate")
        }
        if (json.has("contains_subsections")) {
            entity.containsSubsections = json.optBoolean("contains_subsections")
        }
        if (json.has("enable_scoring")) {
            entity.enableScoring = json.optBoolean("enable_scoring")
        }
        // JSON null clears both rule references. Otherwise the rule has to be in the local store
        // already: the lookup blocks the current thread, and the non-null assertion throws if it
        // finds none.
        if (json.has("conditional_display_rule_id")) {
            if (json.isNull("conditional_display_rule_id")) {
                entity.relatedDisplayRuleInternalId = null
                entity.relatedDisplayRuleExternalId = null
            } else {
                val ruleUuid = json.optString("conditional_display_rule_id")
                val displayRuleEntity = displayRulesLocalDataSource.displayRuleById(ruleUuid).blockingGet()!!
                entity.relatedDisplayRuleExternalId = ruleUuid
                entity.relatedDisplayRuleInternalId = displayRuleEntity.id
            }
        }
        return emptyList()
    }

    /**
     * Uses DBHelper's shared DAO session instead of an injected DAO. It finds scoop sections whose
     * FormSectionId is among the deleted ids, gathers their uuids and loads the change events
     * whose ChangedUuid matches. It then deletes the sections in one transaction and the events
     * after them.
     */
    override fun objectsDeletedWithIds(deleteObjectIds: List<String>): Completable =
            Completable.fromAction {
                val scoopSectionUuidsToDelete = ArrayList<String>()
                val scoopSectionsToDelete = DBHelper.getDaoSession().scoopSectionEntityDao.queryBuilder().where(ScoopSectionEntityDao.Properties.FormSectionId.`in`(deleteObjectIds)).list()
                scoopSectionsToDelete.forEach { scoopSectionUuidsToDelete.add(it.uuid) }
                val changeEventsToDelete = DBHelper.getDaoSession().changeEventDao.queryBuilder().where(ChangeEventDao.Properties.ChangedUuid.`in`(scoopSectionUuidsToDelete)).list()
                DBHelper.getDaoSession().scoopSectionEntityDao.deleteInTx(scoopSectionsToDelete)
                ChangeEvent.deleteChangeEvents(changeEventsToDelete)
            }
}
