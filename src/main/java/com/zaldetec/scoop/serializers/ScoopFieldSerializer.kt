/*
 * Turns a scoop field's pending change events into server requests. Deletes and inserts are sent
 * at once, while value and signature changes are queued by storeForUpdate and flushed later by
 * updateFields as one bulk PUT, then one signature upload per queued field. The queues and
 * companyId live in the instance, so uploadScoopField must run for every changed field before
 * updateFields, and clear empties them between batches. When the merged change carries no change
 * type, its events are deleted locally and no request is made.
 */
package com.zaldetec.scoop.serializers

import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.models.ChangeEvent
import com.zaldetec.scoop.models.FormFieldEntityDao
import com.zaldetec.scoop.models.Scoop
import com.zaldetec.scoop.models.ScoopDao
import com.zaldetec.scoop.models.ScoopFieldAddress
import com.zaldetec.scoop.models.ScoopFieldEntity
import com.zaldetec.scoop.network.APIConnection
import com.zaldetec.scoop.network.FileStore
import com.zaldetec.scoop.network.FileType
import com.zaldetec.scoop.util.ChangeEventHelper
import com.zaldetec.scoop.util.FileHelper
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class ScoopFieldSerializer(private val apiConnection: APIConnection, private val fileHelper: FileHelper) {

    /**
     * Overwritten by each uploadScoopFieldRequest call, so the bulk PUT and the signature uploads
     * use the company id of the last field processed.
     */
    private var companyId: String? = null

    private val signatureUpdates = mutableListOf<ScoopFieldEntity>()
    /**
     * Keyed by field uuid, so the events for a signature field travel with that field's own upload
     * request in uploadFieldIfNeeded.
     */
    private val signatureChangesByField = mutableMapOf<String?, MutableList<ChangeEvent>>()
    /**
     * Change events covered by the queued bulk value update, passed to putAtURL together with the
     * request.
     */
    var valueChanges = mutableListOf<ChangeEvent>()
    /**
     * One JSON object per queued non-signature, non-picture field, later sent as the
     * "scoop_fields" array.
     */
    private var valueUpdates = JSONArray()

    /**
     * Resets every queue and the company id, so a new batch does not resend entries queued by an
     * earlier one.
     */
    fun clear(): Completable {
        return Completable.fromAction {
            valueChanges.clear()
            valueUpdates = JSONArray()
            signatureChangesByField.clear()
            signatureUpdates.clear()
            companyId = null
        }
    }

    fun uploadScoopField(scoopId: String, scoopFieldId: String, scoopField: ScoopFieldEntity?,
                         changeEvents: List<ChangeEvent>): Completable {
        // If the scoop cannot be found the Maybe is empty, so the Completable finishes without a
        // request and the change events stay in the database.
        return Maybe.fromCallable { Scoop.getScoopbyId(scoopId) }.flatMapCompletable { scoop ->
            Single.fromCallable {
                // All events for the field are folded into one JSON change, whose type and
                // attributes decide the request below.
                ChangeEventHelper.mergeChangeEvents(changeEvents)
            }.flatMapCompletable { change ->
                uploadScoopFieldRequest(change, scoopFieldId, scoopId, scoopField, changeEvents, scoop)
            }
        }
    }

    private fun uploadScoopFieldRequest(change: JSONObject, scoopFieldId: String, scoopId: String,
                                        scoopField: ScoopFieldEntity?, changeEvents: List<ChangeEvent>, scoop: Scoop): Completable {
        // optString gives an empty string when "company_id" is absent, so the local value and the
        // shared field never hold null from here.
        val companyId = change.optString("company_id")
        this.companyId = change.optString("company_id")
        // A missing change type reads as -1, which the next check handles.
        val changeType = change.optInt("change_type", -1)
        val editScoopFieldUrl = "${APIConnection.API_ENDPOINT}/scoop_fields/$scoopFieldId"
        val createScoopFieldUrl = "${APIConnection.API_ENDPOINT}/scoops/$scoopId/scoop_fields"

        if (changeType == -1) {
            return deleteChangeEventsForSuccess(changeEvents)
        }

        // Insert and update need the field entity, and delete does not. Any other case, including
        // insert or update with a null entity, just removes the events.
        return when {
            changeType == ChangeEventHelper.ChangeType.INSERT.toInt() && scoopField != null -> {
                println("logcat SYNC: Creating scoop field with id $scoopFieldId")

                val updatedAttributes = change.optString("updated_attributes")
                val params = this.postParams(scoopField, updatedAttributes)
                // The values are queued before the POST, so a new field's value reaches the server
                // in the later bulk update. The POST itself carries only ids, timestamps and, when
                // changed, the name.
                storeForUpdate(scoopField, changeEvents, scoop.groupId).andThen(
                    apiConnection.postAtURL(createScoopFieldUrl, params, companyId, changeEvents))
            }
            changeType == ChangeEventHelper.ChangeType.UPDATE.toInt() && scoopField != null -> {
                // No request is made here: the update waits in the queues until updateFields runs.
                storeForUpdate(scoopField, changeEvents, scoop.groupId)
            }
            changeType == ChangeEventHelper.ChangeType.DELETE.toInt() ->
                apiConnection.deleteAtURL(editScoopFieldUrl, changeEvents, companyId)
            else -> deleteChangeEventsForSuccess(changeEvents)
        }
    }

    /**
     * If the scoop is missing the whole flush is skipped. Otherwise the bulk PUT runs first, and
     * then each queued signature upload runs one at a time in queue order; an error stops the
     * uploads still waiting.
     */
    fun updateFields(scoopId: String): Completable {
        return Maybe.fromCallable {
            DBHelper.getDaoSession().scoopDao.queryBuilder()
                .where(ScoopDao.Properties.Uuid.eq(scoopId)).unique() as Scoop?
        }.flatMapCompletable { scoop ->
            val params = updateParams()
            // updateParams returns null when nothing is queued, so no empty bulk request is sent.
            return@flatMapCompletable (if (params != null) {
                Timber.d("logcat SYNC: Updating scoop field values for scoop $scoopId")
                val updateUrl = "${APIConnection.API_ENDPOINT}/scoops/$scoopId/scoop_fields/update_bulk"
                apiConnection.putAtURL(updateUrl, params, valueChanges, companyId)
            } else {
                Completable.complete()
            }).andThen(Observable.fromIterable(signatureUpdates).concatMapCompletable { scoopField ->
                uploadFieldIfNeeded(scoopField, scoop)
            })
        }
    }

    private fun deleteChangeEventsForSuccess(changeEvents: List<ChangeEvent>): Completable {
        return Completable.fromAction {
            // deleteInTx removes all the given events in one transaction.
            DBHelper.getDaoSession().changeEventDao.deleteInTx(changeEvents)
        }
    }

    private fun uploadFieldIfNeeded(scoopField: ScoopFieldEntity, scoop: Scoop): Completable {
        return Single.fromCallable {
            var hasValue: FileStore = scoopField as FileStore
            var type = FileType.ScoopFieldSignature
            // A global field keeps its signature in the group's global value, so the file is
            // looked up there under the group signature file type.
            if (scoopField.isGlobalField) {
                hasValue = scoopField.globalField.getGlobalFieldValue(scoop.groupId, false) as FileStore
                type = FileType.GroupGlobalFieldSignature
            }

            Pair(hasValue, type)
        }.flatMapCompletable { (hasValue, type) ->
            val filePath = fileHelper.fullPathForFileStore(hasValue, type)
            // Without a local file path there is nothing to upload, so the field is skipped
            // without error.
            if (filePath != null) {
                val file = File(filePath)
                val elementURL = "${APIConnection.API_ENDPOINT}/scoop_fields/${scoopField.uuid}/upload_signature"
                apiConnection.multipartRequest(
                    requestType = 2,
                    memberURL = elementURL,
                    file = file,
                    fileKey = "attached_file",
                    params = mapOf(),
                    entityType = "scoop_field",
                    changeEvents = signatureChangesByField[scoopField.uuid] ?: mutableListOf(),
                    companyId = companyId
                )
            } else {
                Completable.complete()
            }
        }
    }

    /**
     * Wraps the queue as {"scoop_fields": [...]} and returns null when the queue is empty or
     * wrapping fails.
     */
    private fun updateParams(): JSONObject? {
        if (valueUpdates.length() > 0) {
            val params = JSONObject()
            try {
                params.putOpt("scoop_fields", valueUpdates)
                return params
            } catch (e: JSONException) {
                println("logcat scoopfieldserializer $e")
                return null
            }
        }
        return null
    }

    private fun storeForUpdate(scoopField: ScoopFieldEntity, changeEvents: List<ChangeEvent>, groupId: String): Completable {
        return Completable.fromAction {
            // The form field definition gives the field type; if no form field matches
            // formFieldId, nothing is queued.
            val field = DBHelper.getDaoSession().formFieldEntityDao.queryBuilder()
                .where(FormFieldEntityDao.Properties.Uuid.eq(scoopField.formFieldId)).list()
            val change = ChangeEventHelper.mergeChangeEvents(changeEvents)

            if (field.isNotEmpty()) {
                val fieldType = field[0].fieldType
                when (fieldType) {
                    "signature" -> {
                        // The signature is queued only if its file can be found locally, which is
                        // the same test uploadFieldIfNeeded makes later.
                        var hasValue: FileStore = scoopField as FileStore
                        var type = FileType.ScoopFieldSignature
                        if (scoopField.isGlobalField) {
                            hasValue = scoopField.globalField.getGlobalFieldValue(groupId, false) as FileStore
                            type = FileType.GroupGlobalFieldSignature
                        }

                        if (fileHelper.fullPathForFileStore(hasValue, type) != null) {
                            signatureUpdates.add(scoopField)
                            // getOrPut makes repeated calls for one field add to the same event
                            // list.
                            signatureChangesByField.getOrPut(scoopField.uuid) { mutableListOf() }.addAll(changeEvents)
                        }
                    }
                    "picture" -> {}
                    else -> {
                        val valueDict = JSONObject()
                        try {
                            // A text field with uuid "f1" and a renamed title gives
                            // {"id":"f1","value":<raw
                            // value>,"updated_at":<timestamp>,"name":<name>}.
                            valueDict.put("id", scoopField.uuid)
                            // A location is sent as {address, lat, lng}; a typed address without a
                            // place sends null coordinates. For a null location, put
                            // with null leaves "value" out rather than sending JSON null.
                            if (fieldType == "geolocation") {
                                val location = scoopField.getRawValue(fieldType, groupId) as ScoopFieldAddress?
                                if (location != null) {
                                    val value = JSONObject()
                                    value.put("address", location.adddress)
                                    // A missing coordinate is written as explicit JSON null; plain
                                    // null would leave the key out.
                                    value.put("lat", location.lattitude ?: JSONObject.NULL)
                                    value.put("lng", location.longitude ?: JSONObject.NULL)
                                    valueDict.put("value", value)
                                } else {
                                    valueDict.put("value", null)
                                }
                            } else {
                                valueDict.put("value", scoopField.getRawValue(fieldType, groupId))
                            }
                            valueDict.put("updated_at", scoopField.updatedAt)

                            val updatedAttributes = change.optString("updated_attributes")
                            // This is a substring test on the attributes string, not a parsed
                            // list.
                            if (updatedAttributes.contains("name")) {
                                valueDict.put("name", scoopField.name)
                            }
                            // The dict and its events are added only after every put succeeds;
                            // after a JSONException neither is queued.
                            valueUpdates.put(valueDict)
                            valueChanges.addAll(changeEvents)
                        } catch (e: JSONException) {
                            println("logcat ScoopFieldSerializer $e")
                        }
                    }
                }
            }
        }
    }

    /**
     * putOpt leaves out null values, so absent ids or timestamps are omitted rather than sent as
     * null. The result is wrapped as {"scoop_field": {...}}.
     */
    private fun postParams(scoopField: ScoopFieldEntity, updatedAttributes: String): JSONObject {
        val scoopFieldDict = JSONObject()
        try {
            scoopFieldDict.putOpt("id", scoopField.uuid)
            scoopFieldDict.putOpt("form_field_id", scoopField.formFieldId)
            scoopFieldDict.putOpt("scoop_section_id", scoopField.scoopSectionId)
            scoopFieldDict.putOpt("created_at", scoopField.createdAt)
            scoopFieldDict.putOpt("updated_at", scoopField.updatedAt)
            if (updatedAttributes.contains("name")) {
                scoopFieldDict.putOpt("name", scoopField.name)
            }

            val params = JSONObject()
            params.put("scoop_field", scoopFieldDict)
            return params
        } catch (e: JSONException) {
            println("logcat ScoopFieldSerializer $e")
            return scoopFieldDict
        }
    }
}
