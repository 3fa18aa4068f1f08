/*
 * Turns the merged pending change events for one global media file into a single server request,
 * returned as a deferred Completable. The merged event's company id, change type, updated
 * attributes and change info choose between a multipart insert or update, a delete with a JSON
 * body, or completing with nothing sent. uploadParams supplies the form fields for the multipart
 * path, and FileHelper resolves the local file for the file's primary type.
 */
package com.zaldetec.scoop.serializers

import com.zaldetec.scoop.models.ChangeEvent
import com.zaldetec.scoop.models.GlobalMediaFile
import com.zaldetec.scoop.network.APIConnection
import com.zaldetec.scoop.network.FileStore
import com.zaldetec.scoop.util.ChangeEventHelper
import com.zaldetec.scoop.util.FileHelper

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class GroupGlobalMediaFileSerializer(private val apiConnection: APIConnection,
                                     private val fileHelper: FileHelper) {

    /**
     * scoopId is used only by the delete path; for insert and update, any scoop id comes from the
     * change info instead. The raw changeEvents are passed on to each request call.
     */
    fun uploadGlobalMediaFile(scoopId: String, globalMediaFileId: String, mediaFile: GlobalMediaFile?, changeEvents: List<ChangeEvent>)
            : Completable{
        // fromCallable defers the merge until subscription, so an exception from mergeChangeEvents
        // reaches the caller as an error of the returned Completable, not at call time.
        return Single.fromCallable{ChangeEventHelper.mergeChangeEvents(changeEvents)}
                .flatMapCompletable { mergedChangeEvent ->
                    val companyId = mergedChangeEvent.optString("company_id")
                    var changeInfo = mergedChangeEvent.optJSONObject("change_info")

                    // optJSONObject gives null when change_info is missing or is not an object.
                    // Only then is the first raw event's changeInfo string parsed instead. A parse
                    // failure is logged and leaves changeInfo null, which just leaves scoop_id out
                    // of the fields.
                    if (changeInfo == null && changeEvents.isNotEmpty()) {
                        try {
                            changeInfo = JSONObject(changeEvents[0].changeInfo)
                        }
                        catch (e: JSONException) {
                            Timber.e(e)
                        }
                    }

                    if(mergedChangeEvent.has("change_type") && companyId != null) {
                        // A missing or non-numeric change_type yields -1, which ends in completion
                        // with no request.
                        val changeType = mergedChangeEvent.optInt("change_type", -1)

                        var url = APIConnection.API_ENDPOINT + "/global_media_files/" + globalMediaFileId
                        if (changeType != -1) {
                            // Insert and update need the media file; with a null mediaFile they
                            // fall to the DELETE check and then complete.
                            if ((changeType == ChangeEventHelper.ChangeType.INSERT.toInt() || changeType == ChangeEventHelper.ChangeType.UPDATE.toInt())
                                    && mediaFile != null) {

                                val isUpdate = changeType == ChangeEventHelper.ChangeType.UPDATE.toInt()

                                // An insert posts to the collection under the owning group global
                                // value, e.g. id g1 gives
                                // /group_global_value/g1/global_media_files. An update addresses
                                // the file itself by globalMediaFileId.
                                url = APIConnection.API_ENDPOINT + "/group_global_value/" + mediaFile.groupGlobalValueId + "/global_media_files"
                                if(isUpdate) {
                                    url = APIConnection.API_ENDPOINT + "/global_media_files/" + globalMediaFileId
                                }


                                val updatedAttributes = mergedChangeEvent.optString("updated_attributes")
                                val mediaFileParams = uploadParams(mediaFile, isUpdate, updatedAttributes, changeInfo)
                                val path = fileHelper.fullPathForFileStore(mediaFile as FileStore, mediaFile.primaryFileType())
                                val file = if(path != null) File(path) else null
                                val httpMethod = if (isUpdate) 2 else 1
                                Timber.d("logcat SYNC: uploading media file with id $globalMediaFileId")
                                // With neither form fields nor a file there is nothing to send, so
                                // this completes and leaves the change events as they are.
                                if ((mediaFileParams == null || mediaFileParams.isEmpty()) && file == null) {
                                    Completable.complete()
                                } else {
                                    apiConnection.multipartRequest(httpMethod, url, file, "file", mediaFileParams
                                            ?: mapOf(), "global_media_file", changeEvents, companyId)
                                }
                            }
                            else if(changeType == ChangeEventHelper.ChangeType.DELETE.toInt()) {
                                val paramToDelete = JSONObject()
                                Timber.d("logcat SYNC: Deleting media file with id $globalMediaFileId")
                                try {
                                    paramToDelete.put("id", globalMediaFileId)
                                    paramToDelete.put("scoop_id", scoopId)
                                }
                                catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                                // scoop_id travels both in the JSON body and as a query parameter,
                                // e.g. /global_media_files/m1?scoop_id=s1.
                                val hackyUrl = url + "?scoop_id=" + scoopId
                                apiConnection.deleteAtURLWithBody(hackyUrl,  paramToDelete, companyId, changeEvents)
                            }
                            else {
                                Completable.complete()
                            }
                        }
                        else {
                            Completable.complete()
                        }
                    }
                    else {
                        Completable.complete()
                    }
                }
    }

    /**
     * Builds a one-entry form map whose global_media_file value is the properties as a JSON
     * string. An insert sends id, caption, created_at and group_global_value_id. An update sends
     * caption only when updatedAttributes contains that substring. Either way, scoop_id is added
     * when the change info has it, and updated_at is added too. putOpt skips nulls, so an update
     * that matches nothing and has null updatedAt returns null. On a JSONException the map is
     * still empty, because the entry is added last.
     */
    private fun uploadParams(mediaFile: GlobalMediaFile, isUpdate: Boolean, updatedAttributes: String?, changeInfo: JSONObject?): Map<String, String>? {
        val paramsToReturn = HashMap<String, String>()

        val mediaJSONProps = JSONObject()
        try {
            if (!isUpdate) {
                mediaJSONProps.putOpt("id", mediaFile.uuid)
            }
            if (!isUpdate || updatedAttributes?.contains("caption") == true) {
                mediaJSONProps.putOpt("caption", mediaFile.caption)
            }
            if (!isUpdate) {
                mediaJSONProps.putOpt("created_at", mediaFile.createdAt)
            }
            if(!isUpdate) {
                mediaJSONProps.putOpt("group_global_value_id", mediaFile.groupGlobalValueId)
            }

            if(changeInfo?.has("scoop_id") == true) {
                mediaJSONProps.putOpt("scoop_id", changeInfo.optString("scoop_id"))
            }
            mediaJSONProps.putOpt("updated_at", mediaFile.updatedAt)

            if (mediaJSONProps.length() != 0) {
                val mediaPropsAsString = mediaJSONProps.toString()
                paramsToReturn["global_media_file"] = mediaPropsAsString

                Timber.d("logcat media file paramsToReturn " + paramsToReturn)

            } else {
                return null
            }
        }
        catch (e: JSONException) {
            Timber.e(e, "logcat GlobalMediaFileSerializer $e")
        }

        return paramsToReturn
    }
}
