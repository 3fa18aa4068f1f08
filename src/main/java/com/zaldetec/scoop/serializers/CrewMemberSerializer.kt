package com.zaldetec.scoop.serializers

import com.zaldetec.scoop.models.ChangeEvent
import com.zaldetec.scoop.models.CrewMember
import com.zaldetec.scoop.network.APIConnection
import com.zaldetec.scoop.util.ChangeEventHelper
import io.reactivex.Completable
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class CrewMemberSerializer(private val apiConnection: APIConnection) {

    /**
     * Uploads a crew member to the server.
     *
     * @param scoopId          parent scoop id
     * @param crewMemberId     id of the crew member to upload
     * @param crewMember       crewMember object to upload
     * @return completable that completes when the upload is done
     */
    fun uploadCrewMember(scoopId: String,
                         crewMemberId: String,
                         crewMember: CrewMember?,
                         changeEvents: List<ChangeEvent>): Completable {
        // Merging runs when this is called, not on subscription, so a thrown error reaches the
        // caller directly.
        val change = ChangeEventHelper.mergeChangeEvents(changeEvents)

        val companyId = change.optString("company_id")

        // With no change_type (an insert and a delete merged) the events are deleted without a
        // request; with an empty company_id below, the result completes without a request.
        if (!change.has("change_type")) {
            return Completable.fromAction { ChangeEvent.deleteChangeEvents(changeEvents) }
        }

        if (companyId.isNotEmpty()) {
            val changeType = change.optInt("change_type", -1)
            val memberUrl = APIConnection.API_ENDPOINT + "/crew_members/" + crewMemberId
            // Creation posts to the scoop's crew collection. Update and delete address the member
            // by its own id.
            val crewCollectionUrl = APIConnection.API_ENDPOINT + "/scoops/" + scoopId + "/crew_members"

            if (changeType == -1) {
                return Completable.complete()
            } else if (changeType == ChangeEventHelper.ChangeType.INSERT.toInt() && crewMember != null) {
                val params = uploadParams(crewMember, false, null)
                return apiConnection.postAtURL(crewCollectionUrl, params, companyId, changeEvents)
            } else if (changeType == ChangeEventHelper.ChangeType.UPDATE.toInt() && crewMember != null) {
                // If updated_attributes is missing, optString gives "". Nothing matches, so params
                // is null.
                val params = uploadParams(crewMember, true, change.optString("updated_attributes"))
                return apiConnection.putAtURL(memberUrl, params, changeEvents, companyId)
            } else if (changeType == ChangeEventHelper.ChangeType.DELETE.toInt()) {
                return apiConnection.deleteAtURL(memberUrl, changeEvents, companyId)
            }
        }

        return Completable.complete()
    }

    private fun uploadParams(crewMember: CrewMember, isUpdate: Boolean,
                             updatedAttributes: String?): JSONObject? {

        val paramsBody = JSONObject()

        try {
            if (!isUpdate) { //for crew member creation
                paramsBody.put("id", crewMember.uuid)
            }
            if (isUpdate) {
                // The update branch always passes optString's result, which is never null.
                if (updatedAttributes!!.contains("userId")) {
                    paramsBody.put("user_id", crewMember.userId)
                }

            } else {
                paramsBody.put("user_id", crewMember.userId)
            }
            if (!isUpdate) {
                paramsBody.put("created_at", crewMember.createdAt)
            }
            // The body is wrapped under "crew_member". An empty body gives null.
            if (paramsBody.length() != 0) {
                val json = JSONObject()
                json.put("crew_member", paramsBody)
                return json
            }
            return null

        } catch (e: JSONException) {
            Timber.d("logcat CrewMemberSerializer $e")
        }

        // Reached only after a JSONException, and it returns the partial body without the
        // crew_member wrapper.
        return paramsBody
    }

}
