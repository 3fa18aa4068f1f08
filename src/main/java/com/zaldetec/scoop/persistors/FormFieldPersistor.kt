/*
 * Maps a form field JSON object onto a FormFieldEntity, and along the way it feeds scoring data to
 * ScoreSettingsPersistor, resolves a display rule locally and records the field type with
 * ScoopFieldPersistor. Step order matters: the uuid reaches the score persistor before scoring
 * settings are parsed, and field_type and field_is_global are read before editable is derived.
 * Deletion removes scoop fields built from the deleted form fields, along with their change
 * events.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.form_display_rules.FormDisplayRulesLocalDataSource
import com.zaldetec.scoop.models.ChangeEvent
import com.zaldetec.scoop.models.ChangeEventDao
import com.zaldetec.scoop.models.FormFieldEntity
import com.zaldetec.scoop.models.FormFieldEntityDao
import com.zaldetec.scoop.models.ScoopFieldEntityDao
import com.zaldetec.scoop.util.DataUtil
import dagger.Reusable
import io.reactivex.Completable
import javax.inject.Inject
import org.greenrobot.greendao.Property
import org.json.JSONException
import org.json.JSONObject

@Reusable
class FormFieldPersistor @Inject constructor(dao: FormFieldEntityDao,
                                             private val scoopFieldDao: ScoopFieldEntityDao,
                                             private val scorePersistor: ScoreSettingsPersistor,
                                             private val displayRulesLocalDataSource: FormDisplayRulesLocalDataSource)
    : Persistor<FormFieldEntity>(dao) {

    override val uuidProperty: Property get() = FormFieldEntityDao.Properties.Uuid
    override fun createEntity(): FormFieldEntity = FormFieldEntity()

    override fun setDataFromJSON(json: JSONObject, entity: FormFieldEntity): List<FileDownloadOperation> {

        if (json.has("id")) {
            // The id is handed to the score persistor here, ahead of the scoring_settings step
            // later in the same call.
            entity.uuid = json.optString("id").also { scorePersistor.setFormFieldUuid(it) }
        }
        if (json.has("app_id")) {
            entity.appId = json.optString("app_id")
        }
        if (json.has("form_section_id")) {
            entity.formSectionId = json.optString("form_section_id")
        }
        if (json.has("data_source_id")) {
            entity.dataSourceId = json.optString("data_source_id")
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
        if (json.has("field_order")) {
            entity.fieldOrder = json.optInt("field_order")
        }
        if (json.has("field_type")) {
            entity.fieldType = json.optString("field_type")
        }
        // The raw value, of any JSON type, is wrapped under a default key and stored as text: 5
        // becomes {"default":5}. If putOpt throws JSONException, the column is set to null.
        if (json.has("default")) {
            val defaultValueObj = JSONObject()
            try {
                defaultValueObj.putOpt("default", json.opt("default"))
                entity.defaultValue = defaultValueObj.toString()
            } catch (e: JSONException) {
                entity.defaultValue = null
            }

        }
        if (json.has("is_mandatory")) {
            entity.isMandatory = json.optBoolean("is_mandatory")
        }
        if (json.has("can_duplicate")) {
            entity.canDuplicate = json.optBoolean("can_duplicate")
        }
        // Scoring is not stored on this entity. A non-empty object is parsed together with the
        // whole field JSON, and its operations run at once. An empty or non-object value is
        // skipped.
        if (json.has("scoring_settings")) {
            val scoreSettingsJson = json.optJSONObject("scoring_settings")
            if (scoreSettingsJson != null && scoreSettingsJson.length() > 0) {
                val operations = scorePersistor.parseScoreSettingsJson(scoreSettingsJson, json)
                scorePersistor.executeFromJSON(operations)

            }
        }
        if (json.has("input_settings")) {
            val inputJson = json.optJSONObject("input_settings")
            // Only a non-empty object updates these flags, and any flag missing from it becomes
            // false.
            if (inputJson != null && inputJson.length() > 0) {
                entity.barcode = inputJson.optBoolean("barcode")
                entity.qrcode = inputJson.optBoolean("qr")
                entity.showPreview = inputJson.optBoolean("preview")
            }
        }
        if (json.has("group_global_field_id") && !json.isNull("group_global_field_id")) {
            entity.groupGlobalFieldId = json.optString("group_global_field_id")
        }
        if (json.has("field_is_global")) {
            entity.fieldIsGlobal = json.optBoolean("field_is_global")
        }
        // This runs only when editable is present, and it uses the type and global flag now on the
        // entity. An auto_index field is never editable, and a global field takes the server
        // value. Any other field is editable even if the JSON says false.
        if (json.has("editable")) {
            when {
                entity.fieldType == "auto_index" -> entity.editable = false
                entity.fieldIsGlobal -> entity.editable = json.optBoolean("editable")
                else -> entity.editable = true
            }
        }
        if (json.has("require_pictures_geolocation")) {
            entity.requireGeoTaggedPictures = json.optBoolean("require_pictures_geolocation")
        }
        // JSON null clears both rule references. Otherwise the rule must already be stored
        // locally, because the lookup blocks the thread and the non-null assertion throws when it
        // yields nothing.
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
        // Runs on every parse, using whatever type and uuid the entity holds now.
        ScoopFieldPersistor.storeFieldType(entity.fieldType, entity.uuid)
        return emptyList()
    }

    /**
     * Finds scoop fields whose FormFieldId is among the deleted ids and loads the change events
     * whose ChangedUuid matches their uuids. It then deletes the fields in one transaction and the
     * events after them.
     */
    override fun objectsDeletedWithIds(deleteObjectIds: List<String>): Completable =
            Completable.fromAction {
                val scoopFieldUuidsToDelete = ArrayList<String>()
                val scoopFieldsToDelete = scoopFieldDao.queryBuilder().where(ScoopFieldEntityDao.Properties.FormFieldId.`in`(deleteObjectIds)).list()
                scoopFieldsToDelete.forEach { scoopFieldUuidsToDelete.add(it.uuid!!) }
                val changeEventsToDelete = DBHelper.getDaoSession().changeEventDao.queryBuilder().where(ChangeEventDao.Properties.ChangedUuid.`in`(scoopFieldUuidsToDelete)).list()
                scoopFieldDao.deleteInTx(scoopFieldsToDelete)
                ChangeEvent.deleteChangeEvents(changeEventsToDelete)
            }
}
