/*
 * Turns a comment's pending change events into one server request. uploadComment merges the events
 * into a single JSON change and chooses between a multipart request for inserts and updates, a
 * delete for deletions, or no request at all. It emits SUCCESS after a request completes and
 * NO_ACTION in every other case. uploadParams builds the form body and, as a side effect, sets the
 * shared file field to the comment's audio file, which the multipart request then reads.
 */
package com.zaldetec.scoop.serializers

import com.zaldetec.scoop.models.ChangeEvent
import com.zaldetec.scoop.models.Comment
import com.zaldetec.scoop.network.APIConnection
import com.zaldetec.scoop.network.FileType
import com.zaldetec.scoop.util.ChangeEventHelper
import com.zaldetec.scoop.util.FileHelper
import io.reactivex.Single
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CommentSerializer(
        private val apiConnection: APIConnection,
        private val fileHelper: FileHelper) {


    /**
     * Written by uploadParams and read by multipartRequest within the same flatMap step; since it
     * is an instance field, overlapping uploads on one serializer share it.
     */
    private var file: File? = null

    /**
     * Uploads a comment to the server.
     *
     *
     * If the comment has a changeEvent with `updated_attributes` key,
     * only those attributes will be uploaded (if they exist).
     *
     * @param comment          comment to be uploaded
     * @return single that emits the result of the upload
     */
    fun uploadComment(commentId: String,
                      comment: Comment?,
                      changeEvents: List<ChangeEvent>): Single<SerializerResult> {

        // fromCallable defers the merge until subscription, and an exception thrown while merging
        // arrives as the Single's error instead of being thrown here.
        val uploadObservable = Single.fromCallable<JSONObject> {
            ChangeEventHelper.mergeChangeEvents(changeEvents)
        }.flatMap { change ->
            val companyId = change.optString("company_id")

            // A merged change without change_type, or with an empty or missing company_id
            // (optString gives an empty string), produces NO_ACTION and sends nothing.
            if (!change.has("change_type")) {
                Single.just(SerializerResult.NO_ACTION)
            } else if (companyId.isNotEmpty()) {
                // optInt gives -1 when change_type is missing or not numeric, and that value is
                // treated as NO_ACTION below.
                val changeType = change.optInt("change_type", -1)
                //EndPoint
                val commentUrl = APIConnection.API_ENDPOINT + "/comments/" + commentId
                val collectionUrl = APIConnection.API_ENDPOINT + "/comments/"

                if (changeType == -1) {
                    Single.just(SerializerResult.NO_ACTION)
                } else if (changeType == ChangeEventHelper.ChangeType.INSERT.toInt()
                        || changeType == ChangeEventHelper.ChangeType.UPDATE.toInt()) {
                    // When comment is null, an insert or update yields NO_ACTION instead of a
                    // request.
                    if (comment != null) {

                        val updating = changeType == ChangeEventHelper.ChangeType.UPDATE.toInt()

                        // Inserts go to the collection URL and updates to the comment's own URL;
                        // for commentId "c1" the update URL is API_ENDPOINT followed by
                        // /comments/c1.
                        val uploadUrl = if (updating) commentUrl else collectionUrl
                        val updatedAttributes = change.optString("updated_attributes")

                        // This call must come before multipartRequest is built because it assigns
                        // file, which is passed to that request.
                        val params = uploadParams(comment, updating, updatedAttributes)
                        val method = if (updating) 2 else 1


                        // A null params, meaning an empty body, is sent as an empty map; SUCCESS
                        // follows only after the request completes, and a request error becomes
                        // the Single's error.
                        apiConnection.multipartRequest(
                                method,
                                uploadUrl,
                                file,
                                "audio",
                                params
                                        ?: emptyMap(), "comment", changeEvents, companyId)
                                .andThen(Single.just(SerializerResult.SUCCESS))

                    } else {
                        Single.just(SerializerResult.NO_ACTION)
                    }

                } else if (changeType == ChangeEventHelper.ChangeType.DELETE.toInt()) {
                    // Deletes need no comment object, so a null comment still produces a delete
                    // request.
                    apiConnection.deleteAtURL(commentUrl, changeEvents, companyId)
                            .andThen(Single.just(SerializerResult.SUCCESS))
                } else {
                    Single.just(SerializerResult.NO_ACTION)
                }
            } else {
                Single.just(SerializerResult.NO_ACTION)
            }
        }

        return uploadObservable
    }

    /**
     * Constructs the body from `comment`
     * that will be used to upload the comment to the server.
     *
     * @param comment        the comment to be uploaded
     * @param isUpdate          true if updating this `comment`, otherwise
     * false.
     * @param updatedAttributes attributes that have been updated on the device
     * after a change to this `comment`
     * @return a [Map] that contains the parameters and
     * values to be used in uploading the `comment`.
     */
    private fun uploadParams(comment: Comment, isUpdate: Boolean, updatedAttributes: String): Map<String, String>? {
        val paramsMap = HashMap<String, String>()
        val paramsBody = JSONObject()

        try {
            // putOpt skips null values, so absent properties are left out of the body rather than
            // sent as JSON null.
            paramsBody.putOpt("company_id", comment.companyId)
            if (!isUpdate) {
                // for creating a new comment
                paramsBody.putOpt("id", comment.uuid)
                if (comment.scoopId != null) {
                    paramsBody.putOpt("scoop_id", comment.scoopId)
                }

                // The literal text "null" is treated the same as a missing id.
                if (comment.mediaFileId != null && comment.mediaFileId != "null") {
                    paramsBody.putOpt("media_file_id", comment.mediaFileId)
                }

                if (comment.parentId != null) {
                    paramsBody.putOpt("parent_id", comment.parentId)
                }
            }
            // From here, an insert sends every field and an update sends a field only when
            // updatedAttributes contains its name. The check is a substring test, so an update
            // whose updatedAttributes mentions only message and isClosed sends company_id, message
            // and is_closed.
            if (!isUpdate || updatedAttributes.contains("scoopFieldId")) {
                paramsBody.putOpt("scoop_field_id", comment.scoopFieldId)
            }
            if (!isUpdate || updatedAttributes.contains("message")) {
                paramsBody.putOpt("message", comment.message)
            }
            if (!isUpdate || updatedAttributes.contains("assigneeUserId")) {
                paramsBody.putOpt("assignee_user_id", comment.assigneeUserId)
            }
            // A null due date is sent as an empty string rather than omitted.
            if (!isUpdate || updatedAttributes.contains("dueDate")) {
                if (comment.dueDate != null) {
                    paramsBody.putOpt("due_date", comment.dueDate)
                } else {
                    paramsBody.putOpt("due_date", "")
                }
            }
            // commentType 0 maps to "comment" and 1 to "task"; any other value sends an empty
            // string.
            if (!isUpdate || updatedAttributes.contains("commentType")) {
                var commentType = ""
                if (comment.commentType == 0) {
                    commentType = "comment"
                } else if (comment.commentType == 1) {
                    commentType = "task"
                }
                paramsBody.putOpt("comment_type", commentType)
            }
            if (!isUpdate || updatedAttributes.contains("isClosed")) {
                paramsBody.putOpt("is_closed", comment.isClosed)
            }
            if (!isUpdate || updatedAttributes.contains("auditTrail")) {
                paramsBody.putOpt("audit_trail", comment.auditTrail)
            }
            // On inserts this repeats the media_file_id put above with the same value, so it only
            // overwrites it.
            if (!isUpdate || updatedAttributes.contains("mediaFileId")) {
                if (comment.mediaFileId != null && comment.mediaFileId != "null") {
                    paramsBody.putOpt("media_file_id", comment.mediaFileId)
                }
            }
            if (!isUpdate || updatedAttributes.contains("globalMediaFile")) {
                if (comment.globalMediaFileId != null && comment.globalMediaFileId != "null") {
                    paramsBody.putOpt("global_media_file_id", comment.globalMediaFileId)
                }
            }
            // On an update that does not list audio, file is reset to null, so audio from an
            // earlier call is not attached.
            file = if (!isUpdate || updatedAttributes.contains("audio")) {
                val path = fileHelper.fullPathForFileStore(comment, FileType.CommentAudio)
                if (path != null) File(path) else null

            } else null

            if (!isUpdate || updatedAttributes.contains("markup")) {
                val markup = comment.markup
                if (markup != null && markup != "null") {
                    // markup is stored as JSON array text. Unparsable text is sent as an empty
                    // array, so the rest of the comment is still sent.
                    paramsBody.putOpt("markup", try { JSONArray(markup) } catch (e: JSONException) { JSONArray() })
                } else {
                    paramsBody.putOpt("markup", JSONArray())
                }
            }
            // created_at is sent only on insert, while updated_at follows the updatedAttributes
            // rule.
            if (!isUpdate) {
                paramsBody.putOpt("created_at", comment.createdAt)
            }
            if (!isUpdate || updatedAttributes.contains("updatedAt")) {
                paramsBody.putOpt("updated_at", comment.updatedAt)
            }

            // An empty body returns null, which uploadComment turns into an empty map; otherwise
            // the map holds a single entry, "comment", with the JSON text.
            return if (paramsBody.length() != 0) {
                paramsMap["comment"] = paramsBody.toString()
                paramsMap
            } else null
        } catch (e: JSONException) {
            println("logcat Comment Serializer $e")
        }


        // Reached only after a JSONException; the map is still empty here, because its entry is
        // added only after every put succeeds.
        return paramsMap
    }
}
