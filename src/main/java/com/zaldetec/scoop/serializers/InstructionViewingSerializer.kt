/*
 * Uploads a newly created instruction viewing status for a global media file as a JSON POST,
 * deferred until the returned Completable is subscribed. A request is sent only for an INSERT
 * change type with a non-empty company id and a non-null status; every other case completes with
 * nothing sent.
 */
package com.zaldetec.scoop.serializers

import com.zaldetec.scoop.models.ChangeEvent
import com.zaldetec.scoop.models.InstructionViewingStatus
import com.zaldetec.scoop.network.APIConnection
import com.zaldetec.scoop.util.ChangeEventHelper

import io.reactivex.Completable
import io.reactivex.Single

import org.json.JSONException
import org.json.JSONObject

class InstructionViewingSerializer(private val apiConnection: APIConnection) {

    fun uploadInstructionViewingStatus(instructionViewingStatus: InstructionViewingStatus?, changeEvents: List<ChangeEvent>?): Completable {
        return Single.fromCallable{ChangeEventHelper.mergeChangeEvents(changeEvents)}
                .flatMapCompletable { mergedChangeEvent ->
                    val companyId = mergedChangeEvent.optString("company_id")
                    if (mergedChangeEvent.has("change_type") && companyId != null && !companyId.isEmpty()) {
                        val changeType = mergedChangeEvent.optInt("change_type", -1)
                        // The URL is built before the null check, but it is used only on the
                        // insert path, where the status is non-null. For example, globalMediaId g1
                        // gives /global_media_files/g1/instruction_view.
                        val url = APIConnection.API_ENDPOINT + "/global_media_files/" + instructionViewingStatus?.globalMediaId + "/instruction_view"
                        if (changeType != -1) {
                            if (changeType == ChangeEventHelper.ChangeType.INSERT.toInt() && instructionViewingStatus != null) {
                                println("logcat SYNC: Creating viewing status  with id " + instructionViewingStatus.uuid)

                                val statusParams = uploadParams(instructionViewingStatus, false, null)
                                apiConnection.postAtURL(url, statusParams, companyId, changeEvents ?: emptyList())
                            } else {
                                Completable.complete()
                            }
                        } else {
                            Completable.complete()
                        }
                    } else {
                        Completable.complete()
                    }
                }
    }

    /**
     * Builds the POST body from the status's id, global media file id, scoop id and a watched
     * flag. putOpt drops null ids, but watched is always written. A JSONException is printed, and
     * the object built so far is returned.
     */
    private fun uploadParams(instructionViewingStatus: InstructionViewingStatus, isUpdate: Boolean, updatedAttributes: String?): JSONObject? {
        val paramsToReturn = JSONObject()

        try {
            paramsToReturn.putOpt("id", instructionViewingStatus.uuid)
            paramsToReturn.putOpt("global_media_file_id", instructionViewingStatus.globalMediaId)
            paramsToReturn.putOpt("scoop_id", instructionViewingStatus.scoopId)
            // watched is true only for the exact status string "watched"; any other value,
            // including null, sends false.
            paramsToReturn.putOpt("watched", instructionViewingStatus.status == "watched")


            if (paramsToReturn.length() != 0) {
                return paramsToReturn
            } else {
                return null
            }
        } catch (e: JSONException) {
            println("logcat instructionViewing $e")
        }

        return paramsToReturn
    }
}
