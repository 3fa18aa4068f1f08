/*
 * Syncs the pending change events for one scoop media file to the server as a deferred
 * Completable. The merged event selects a multipart POST under the scoop for an insert, a
 * multipart request to the file's own URL for an update, or a plain delete. Every case that sends
 * nothing instead deletes the given change events from the local database. uploadParams supplies
 * the form fields, and FileHelper resolves the local file to attach.
 */
package com.zaldetec.scoop.serializers

import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.models.ChangeEvent
import com.zaldetec.scoop.models.MediaFile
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

class MediaFileSerializer(private val apiConnection: APIConnection,
                          private val fileHelper: FileHelper) {

    fun uploadMediaFile(scoopId: String, mediaFileId: String, mediaFile: MediaFile?, changeEvents: List<ChangeEvent>)
            : Completable {
        return Single.fromCallable{ChangeEventHelper.mergeChangeEvents(changeEvents)}
            .flatMapCompletable { mergedChangeEvent ->
                val companyId = mergedChangeEvent.optString("company_id")
                // optString returns an empty string for a missing company_id, so a missing id is
                // rejected here and the events are deleted locally without a request.
                if (mergedChangeEvent.has("change_type") && companyId != null && !companyId.isEmpty()) {
                    val changeType = mergedChangeEvent.optInt("change_type", -1)

                    val url = APIConnection.API_ENDPOINT + "/media_files/" + mediaFileId
                    val postURL = APIConnection.API_ENDPOINT + "/scoops/" + scoopId + "/media_files"
                    if (changeType != -1) {
                        if (changeType == ChangeEventHelper.ChangeType.INSERT.toInt() || changeType == ChangeEventHelper.ChangeType.UPDATE.toInt()) {
                            val isUpdate = changeType == ChangeEventHelper.ChangeType.UPDATE.toInt()
                            // For example, scoop s1 inserts to /scoops/s1/media_files, while an
                            // update of m1 goes to /media_files/m1, the same URL a delete uses.
                            val urlToUse = if(isUpdate) url else postURL


                            val updatedAttributes = mergedChangeEvent.optString("updated_attributes")
                            val mediaFileParams = uploadParams(mediaFile, isUpdate, updatedAttributes)
                            // mediaFile may be null here; the nullable cast and the safe call pass
                            // null on to fullPathForFileStore.
                            val path = fileHelper.fullPathForFileStore(mediaFile as FileStore?, mediaFile?.primaryFileType())
                            val file = if(path != null) File(path) else null
                            val httpMethod = if (isUpdate) 2 else 1
                            // Nothing to send counts as done, so the events are removed locally
                            // instead of being uploaded.
                            if ((mediaFileParams == null || mediaFileParams.isEmpty()) && file == null) {
                                deleteChangeEventsForSuccess(changeEvents)
                            } else {
                                Timber.d("logcat SYNC: uploading media file with id $scoopId")
                                apiConnection.multipartRequest(httpMethod, urlToUse, file, "file", mediaFileParams
                                        ?: mapOf(), "media_file", changeEvents, companyId)
                            }
                        } else if (changeType == ChangeEventHelper.ChangeType.DELETE.toInt()) {
                            Timber.d("logcat SYNC: Deleting media file with id $scoopId")
                            apiConnection.deleteAtURL(url, changeEvents, companyId)
                        } else {
                            deleteChangeEventsForSuccess(changeEvents)
                        }
                    } else {
                        deleteChangeEventsForSuccess(changeEvents)
                    }
                } else {
                    deleteChangeEventsForSuccess(changeEvents)
                }
            }
    }

    /**
     * fromAction defers the delete until the Completable is subscribed, which happens when
     * flatMapCompletable subscribes to it. deleteInTx removes all the events in one DAO
     * transaction, and a failure errors the returned Completable.
     */
    private fun deleteChangeEventsForSuccess(changeEvents: List<ChangeEvent>): Completable {
        return Completable.fromAction({
            val changeEventsDao = DBHelper.getDaoSession().changeEventDao
            changeEventsDao.deleteInTx(changeEvents)
        })
    }

    /**
     * Builds the form map under the key media_file. An insert sends id, scoop_field_id, caption,
     * created_at and media_order. An update sends scoop_field_id or caption only when
     * updatedAttributes contains scoopFieldId or caption. updated_at is sent whenever it is set.
     * Every field is read through a safe call, so a null mediaFile gives an empty object, and the
     * method returns null.
     */
    private fun uploadParams(mediaFile: MediaFile?, isUpdate: Boolean, updatedAttributes: String?): Map<String, String>? {
        val paramsToReturn = HashMap<String, String>()

        val mediaJSONProps = JSONObject()
        try {
            if (!isUpdate) {
                mediaJSONProps.putOpt("id", mediaFile?.uuid)
            }
            if(!isUpdate || updatedAttributes?.contains("scoopFieldId") == true) {
                mediaJSONProps.putOpt("scoop_field_id", mediaFile?.scoopFieldId)
            }
            if (!isUpdate || updatedAttributes?.contains("caption") == true) {
                mediaJSONProps.putOpt("caption", mediaFile?.caption)
            }
            if (!isUpdate) {
                mediaJSONProps.putOpt("created_at", mediaFile?.createdAt)
            }
            if(!isUpdate) {
                mediaJSONProps.putOpt("media_order", mediaFile?.mediaOrder)
            }
            mediaJSONProps.putOpt("updated_at", mediaFile?.updatedAt)

            if (mediaJSONProps.length() != 0) {
                val mediaPropsAsString = mediaJSONProps.toString()
                paramsToReturn["media_file"] = mediaPropsAsString

                println("logcat media file paramsToReturn " + paramsToReturn)

            } else {
                return null
            }
        } catch (e: JSONException) {
            Timber.e(e, "logcat MediaFileSerializer $e")
        }

        return paramsToReturn
    }
}
