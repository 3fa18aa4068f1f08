/*
 * Turns a scoop section's change events into at most one API call and reports the outcome as a
 * SerializerResult. The events are merged when uploadScoopSection is called, not on subscription.
 * An insert posts under the parent scoop, an update PUTs and a delete DELETEs the section URL, and
 * each emits SUCCESS after its Completable finishes. Every other case emits NO_ACTION without
 * network traffic.
 */
package com.zaldetec.scoop.serializers

import com.zaldetec.scoop.models.ChangeEvent
import com.zaldetec.scoop.models.ScoopSectionEntity
import com.zaldetec.scoop.network.APIConnection
import com.zaldetec.scoop.util.ChangeEventHelper
import com.zaldetec.scoop.util.DataUtil

import io.reactivex.Single

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class ScoopSectionSerializer(private val apiConnection: APIConnection) {

    fun uploadScoopSection(
        scoopId: String,
        scoopSectionId: String,
        scoopSection: ScoopSectionEntity?,
        changeEvents: List<ChangeEvent>
    ): Single<SerializerResult> {
        // The merge runs synchronously, so an exception from it is thrown by this method rather
        // than emitted by the Single.
        val change = ChangeEventHelper.mergeChangeEvents(changeEvents)
        val companyId = change.optString("company_id")

        // A missing change type or company id only returns NO_ACTION, and the events are not
        // deleted here.
        if (!change.has("change_type") || companyId.isNullOrEmpty()) {
            return Single.just(SerializerResult.NO_ACTION)
        }
        // The -1 fallback lets an unreadable change type reach the NO_ACTION branch below.
        val changeType = change.optInt("change_type", -1)
        val url = APIConnection.API_ENDPOINT + "/scoop_sections/" + scoopSectionId
        val postURL = APIConnection.API_ENDPOINT + "/scoops/" + scoopId + "/scoop_sections"

        when {
            changeType == -1 -> return Single.just(SerializerResult.NO_ACTION)
            // An insert or update whose entity is null matches no branch and ends at NO_ACTION.
            changeType == ChangeEventHelper.ChangeType.INSERT.toInt() && scoopSection != null -> {
                Timber.d("logcat SYNC: Creating scoop section with id ${scoopSectionId}")
                val changeData = uploadParams(scoopSection, change.optJSONObject("change_info"))
                return apiConnection.postAtURL(postURL, changeData, companyId, changeEvents)
                    .andThen(Single.just(SerializerResult.SUCCESS))
            }
            changeType == ChangeEventHelper.ChangeType.UPDATE.toInt() && scoopSection != null -> {
                val changeData = uploadParams(scoopSection, change.optJSONObject("change_info"))
                return apiConnection.putAtURL(url, changeData, changeEvents, companyId).andThen(
                    Single.just(SerializerResult.SUCCESS)
                )
            }
            // A delete needs no entity, so it runs even when scoopSection is null.
            changeType == ChangeEventHelper.ChangeType.DELETE.toInt() -> {
                Timber.d("logcat SYNC: Deleting scoop section with id ${scoopSectionId}")
                return apiConnection.deleteAtURL(url, changeEvents, companyId).andThen(
                    Single.just(SerializerResult.SUCCESS)
                )
            }
        }
        return Single.just(SerializerResult.NO_ACTION)
    }

    /**
     * Builds {"scoop_section": {...}} plus scoop_field_ids, and scoop_section_ids when present,
     * parsed from JSON strings that change_info stores under camelCase keys.
     */
    private fun uploadParams(scoopSection: ScoopSectionEntity, changeData: JSONObject?): JSONObject {
        val scoopSectionParams = JSONObject()
        val result = JSONObject()

        try {
            if (changeData != null) {
                // scoopFieldIds must hold a JSON object string; if it cannot be parsed, the
                // JSONException jumps to the catch and scoop_section is not added.
                result.put("scoop_field_ids", JSONObject(changeData.optString("scoopFieldIds")))
                if (changeData.has("scoopSectionIds")) {
                    result.put("scoop_section_ids", JSONObject(changeData.optString("scoopSectionIds")))
                }
            }
            scoopSectionParams.putOpt("id", scoopSection.uuid)
            scoopSectionParams.putOpt("form_section_id", scoopSection.formSectionId)

            // parent_id is sent only when DataUtil.isStringEmpty reports it non-empty.
            if (!DataUtil.isStringEmpty(scoopSection.parentId)) {
                scoopSectionParams.putOpt("parent_id", scoopSection.parentId)
            }
            scoopSectionParams.putOpt("created_at", scoopSection.createdAt)
            scoopSectionParams.putOpt("updated_at", scoopSection.updatedAt)
            scoopSectionParams.putOpt("name", scoopSection.name)

            result.put("scoop_section", scoopSectionParams)
        } catch (je: JSONException) {
            Timber.e(je, "logcat ScoopSectionSerializer ${je}")
        }
        // After an exception this still returns whatever was put before the failing step.
        return result
    }
}
