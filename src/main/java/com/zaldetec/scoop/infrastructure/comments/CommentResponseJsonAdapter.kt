/*
 * Converts between a comment's JSON form, which uses snake_case keys, and CommentResponse objects
 * with Moshi's streaming reader and writer. Reading matches each key against a fixed options
 * table, sends the value through one of a few shared delegate adapters taken from Moshi at
 * construction, and keeps the results in local variables until the object is built. Four fields
 * are required and fail on null or absence: id, audit_trail, comment_type and updated_at. Writing
 * emits all twenty-six keys in the options order, through the same delegates.
 */
package com.zaldetec.scoop.infrastructure.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class CommentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentResponse>() {
    /**
     * selectName returns each name's position here, and the when branches in fromJson are keyed on
     * those positions, so inserting or reordering a name shifts every branch; for example,
     * audit_trail is 6 and updated_at is 24.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "message",
        "scoop_id", "assignee_avatar", "assignee_user_id", "audio_url", "audit_trail",
        "comment_type", "company_id", "created_at", "created_by_avatar", "created_by_user_id",
        "due_date", "global_media_file_id", "has_replies", "is_closed", "markup", "media_file_id",
        "num_times_reassigned", "num_times_reopened", "parent_id", "scoop_field_id", "scoop_type",
        "top_parent_id", "updated_at", "updated_by_user_id")

    /**
     * Shared by id and updated_at; fromJson rejects a null result from it for both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * One delegate serves every optional string field, and its null results are stored unchanged.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "message")

    /**
     * fromJson still checks this delegate's result, so an explicit null for audit_trail fails.
     */
    private val listOfAuditTrailAdapter: JsonAdapter<List<AuditTrail>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AuditTrail::class.java), emptySet(),
        "auditTrail")

    /**
     * Found by the primitive int class and used only for comment_type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "commentType")

    /**
     * Found by the boxed Boolean class, so has_replies and is_closed stay null when the JSON gives
     * null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "hasReplies")

    private val nullableListOfMarkupResponseAdapter: JsonAdapter<List<MarkupResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MarkupResponse::class.java),
            emptySet(), "markup")

    /**
     * Boxed delegate for the two counters, which may be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "numTimesReassigned")

    /**
     * The capacity 37 equals the result's length: 21 characters for GeneratedJsonAdapter(, 15 for
     * CommentResponse and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CommentResponse").append(')')
    }

    /**
     * Every field starts as null, so after the loop null means the key was absent or its value was
     * null; a repeated key keeps its last value. A minimal accepted object is
     * {"id":"a","audit_trail":[],"comment_type":0,"updated_at":"t"}, with every other field left
     * null.
     */
    override fun fromJson(reader: JsonReader): CommentResponse {
        return reader.run {
            beginObject()

            var id: String? = null
            var message: String? = null
            var scoopId: String? = null
            var assigneeAvatar: String? = null
            var assigneeUserId: String? = null
            var audioUrl: String? = null
            var auditTrail: List<AuditTrail>? = null
            var commentType: Int? = null
            var companyId: String? = null
            var createdAt: String? = null
            var createdByAvatar: String? = null
            var createdByUserId: String? = null
            var dueDate: String? = null
            var globalMediaFileId: String? = null
            var hasReplies: Boolean? = null
            var isClosed: Boolean? = null
            var markup: List<MarkupResponse>? = null
            var mediaFileId: String? = null
            var numTimesReassigned: Int? = null
            var numTimesReopened: Int? = null
            var parentId: String? = null
            var scoopFieldId: String? = null
            var scoopType: String? = null
            var topParentId: String? = null
            var updatedAt: String? = null
            var updatedByUserId: String? = null

            while (hasNext()) {
                // A key not in options gives -1 and falls through to the else branch.
                when (selectName(options)) {
                    // A required key given as JSON null fails at once with unexpectedNull, which
                    // names both the Kotlin property and the JSON key.
                    0 -> id = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("id", "id", this)
                    1 -> message = nullableStringAdapter.fromJson(this)
                    2 -> scoopId = nullableStringAdapter.fromJson(this)
                    3 -> assigneeAvatar = nullableStringAdapter.fromJson(this)
                    4 -> assigneeUserId = nullableStringAdapter.fromJson(this)
                    5 -> audioUrl = nullableStringAdapter.fromJson(this)
                    6 -> auditTrail = listOfAuditTrailAdapter.fromJson(this) ?: throw Util.unexpectedNull("auditTrail", "audit_trail", this)
                    7 -> commentType = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("commentType", "comment_type", this)
                    8 -> companyId = nullableStringAdapter.fromJson(this)
                    9 -> createdAt = nullableStringAdapter.fromJson(this)
                    10 -> createdByAvatar = nullableStringAdapter.fromJson(this)
                    11 -> createdByUserId = nullableStringAdapter.fromJson(this)
                    12 -> dueDate = nullableStringAdapter.fromJson(this)
                    13 -> globalMediaFileId = nullableStringAdapter.fromJson(this)
                    14 -> hasReplies = nullableBooleanAdapter.fromJson(this)
                    15 -> isClosed = nullableBooleanAdapter.fromJson(this)
                    16 -> markup = nullableListOfMarkupResponseAdapter.fromJson(this)
                    17 -> mediaFileId = nullableStringAdapter.fromJson(this)
                    18 -> numTimesReassigned = nullableIntAdapter.fromJson(this)
                    19 -> numTimesReopened = nullableIntAdapter.fromJson(this)
                    20 -> parentId = nullableStringAdapter.fromJson(this)
                    21 -> scoopFieldId = nullableStringAdapter.fromJson(this)
                    22 -> scoopType = nullableStringAdapter.fromJson(this)
                    23 -> topParentId = nullableStringAdapter.fromJson(this)
                    24 -> updatedAt = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("updatedAt", "updated_at", this)
                    25 -> updatedByUserId = nullableStringAdapter.fromJson(this)
                    else -> {
                        // Unknown keys are dropped: skipValue discards the whole value, nested
                        // objects or arrays included, so reading resumes at the next key.
                        skipName()
                        skipValue()
                    }
                }
            }
            // Consuming the closing brace leaves the reader just past this object, ready for
            // whatever encloses it.
            endObject()

            // Arguments are passed by position, so their order must follow the constructor's
            // parameters; a required key that never appeared throws missingProperty here.
            CommentResponse(
                id ?: throw Util.missingProperty("id", "id", this),
                message,
                scoopId,
                assigneeAvatar,
                assigneeUserId,
                audioUrl,
                auditTrail ?: throw Util.missingProperty("auditTrail", "audit_trail", this),
                commentType ?: throw Util.missingProperty("commentType", "comment_type", this),
                companyId,
                createdAt,
                createdByAvatar,
                createdByUserId,
                dueDate,
                globalMediaFileId,
                hasReplies,
                isClosed,
                markup,
                mediaFileId,
                numTimesReassigned,
                numTimesReopened,
                parentId,
                scoopFieldId,
                scoopType,
                topParentId,
                updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", this),
                updatedByUserId
            )
        }
    }

    /**
     * requireNonNull turns a null value into a NullPointerException carrying the nullSafe hint,
     * and that check is what makes the later !! hold.
     */
    override fun toJson(writer: JsonWriter, value_: CommentResponse?) {
        writer.run {
            Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
            // Each name is followed at once by its value, written with the delegate fromJson reads
            // it with, so fromJson can read the output back.
            beginObject()
            name("id")
            stringAdapter.toJson(this, value_!!.id)
            name("message")
            nullableStringAdapter.toJson(this, value_.message)
            name("scoop_id")
            nullableStringAdapter.toJson(this, value_.scoopId)
            name("assignee_avatar")
            nullableStringAdapter.toJson(this, value_.assigneeAvatar)
            name("assignee_user_id")
            nullableStringAdapter.toJson(this, value_.assigneeUserId)
            name("audio_url")
            nullableStringAdapter.toJson(this, value_.audioUrl)
            name("audit_trail")
            listOfAuditTrailAdapter.toJson(this, value_.auditTrail)
            name("comment_type")
            intAdapter.toJson(this, value_.commentType)
            name("company_id")
            nullableStringAdapter.toJson(this, value_.companyId)
            name("created_at")
            nullableStringAdapter.toJson(this, value_.createdAt)
            name("created_by_avatar")
            nullableStringAdapter.toJson(this, value_.createdByAvatar)
            name("created_by_user_id")
            nullableStringAdapter.toJson(this, value_.createdByUserId)
            name("due_date")
            nullableStringAdapter.toJson(this, value_.dueDate)
            name("global_media_file_id")
            nullableStringAdapter.toJson(this, value_.globalMediaFileId)
            name("has_replies")
            nullableBooleanAdapter.toJson(this, value_.hasReplies)
            name("is_closed")
            nullableBooleanAdapter.toJson(this, value_.isClosed)
            name("markup")
            nullableListOfMarkupResponseAdapter.toJson(this, value_.markup)
            name("media_file_id")
            nullableStringAdapter.toJson(this, value_.mediaFileId)
            name("num_times_reassigned")
            nullableIntAdapter.toJson(this, value_.numTimesReassigned)
            name("num_times_reopened")
            nullableIntAdapter.toJson(this, value_.numTimesReopened)
            name("parent_id")
            nullableStringAdapter.toJson(this, value_.parentId)
            name("scoop_field_id")
            nullableStringAdapter.toJson(this, value_.scoopFieldId)
            name("scoop_type")
            nullableStringAdapter.toJson(this, value_.scoopType)
            name("top_parent_id")
            nullableStringAdapter.toJson(this, value_.topParentId)
            name("updated_at")
            stringAdapter.toJson(this, value_.updatedAt)
            name("updated_by_user_id")
            nullableStringAdapter.toJson(this, value_.updatedByUserId)
            endObject()
        }
    }
}
