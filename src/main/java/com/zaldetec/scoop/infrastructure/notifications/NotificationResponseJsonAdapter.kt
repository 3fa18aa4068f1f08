/*
 * Converts NotificationResponse to and from JSON with Moshi's streaming reader and writer. Child
 * adapters for each field type are looked up once in the constructor and reused. fromJson matches
 * each key against the options table and collects values in local variables. It builds the data
 * class only after the object closes, so required fields are checked at the end. toJson writes all
 * thirteen keys in a fixed order through the same child adapters.
 */
package com.zaldetec.scoop.infrastructure.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationResponse>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the
     * branches in fromJson; e.g. "receiver" is index 7 and lands in the receiver variable.
     */
    private val options = JsonReader.Options.of(
        "id", "kind", "read", "created_by", "created_by_avatar", "created_by_user_id", "created_at",
        "receiver", "category", "comment", "related_group", "related", "scoop"
    )
    /**
     * Shared by id and kind; fromJson treats a null result from it as an error for those two
     * fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    // Boxed Boolean so that JSON null is accepted
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "read")
    /**
     * Reused for all six optional string fields, from createdBy through relatedGroup.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "createdBy")
    private val nullableNotificationReceiverResponseAdapter =
        moshi.adapter<NotificationReceiverResponse?>(NotificationReceiverResponse::class.java, emptySet(), "receiver")
    private val nullableNotificationCommentSerializedAdapter =
        moshi.adapter<NotificationCommentSerialized?>(NotificationCommentSerialized::class.java, emptySet(), "comment")
    private val nullableNotificationRelatedSerializedAdapter =
        moshi.adapter<NotificationRelatedSerialized?>(NotificationRelatedSerialized::class.java, emptySet(), "related")
    private val nullableNotificationScoopSerializedAdapter =
        moshi.adapter<NotificationScoopSerialized?>(NotificationScoopSerialized::class.java, emptySet(), "scoop")

    /**
     * Values land in locals first because the constructor needs id and kind non-null; a repeated
     * key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): NotificationResponse {
        var id: String? = null
        var kind: String? = null
        var read: Boolean? = null
        var createdBy: String? = null
        var createdByAvatar: String? = null
        var createdByUserId: String? = null
        var createdAt: String? = null
        var receiver: NotificationReceiverResponse? = null
        var category: String? = null
        var comment: NotificationCommentSerialized? = null
        var relatedGroup: String? = null
        var related: NotificationRelatedSerialized? = null
        var scoop: NotificationScoopSerialized? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their whole value, nested or not, so
                    // {"id":"n1","kind":"like","extra":{"a":1}} parses with extra ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit "id": null fails here with unexpectedNull, as distinct from a
                // missing id, which fails after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> kind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
                // Optional fields accept a JSON null and stay null, the same as when the key is
                // absent.
                2 -> read = nullableBooleanAdapter.fromJson(reader)
                3 -> createdBy = nullableStringAdapter.fromJson(reader)
                4 -> createdByAvatar = nullableStringAdapter.fromJson(reader)
                5 -> createdByUserId = nullableStringAdapter.fromJson(reader)
                6 -> createdAt = nullableStringAdapter.fromJson(reader)
                7 -> receiver = nullableNotificationReceiverResponseAdapter.fromJson(reader)
                8 -> category = nullableStringAdapter.fromJson(reader)
                9 -> comment = nullableNotificationCommentSerializedAdapter.fromJson(reader)
                10 -> relatedGroup = nullableStringAdapter.fromJson(reader)
                11 -> related = nullableNotificationRelatedSerializedAdapter.fromJson(reader)
                12 -> scoop = nullableNotificationScoopSerializedAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing-key check: {"kind":"like"} reaches here with id still null and throws
        // missingProperty for id; kind is checked only once id has passed.
        return NotificationResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
            read = read,
            createdBy = createdBy,
            createdByAvatar = createdByAvatar,
            createdByUserId = createdByUserId,
            createdAt = createdAt,
            receiver = receiver,
            category = category,
            comment = comment,
            relatedGroup = relatedGroup,
            related = related,
            scoop = scoop
        )
    }

    /**
     * Emits every property under its JSON name in the data class order; a null optional value is
     * written as JSON null or left out according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationResponse?) {
        // The signature allows null because of the JsonAdapter base type, but a null notification
        // is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("read")
        nullableBooleanAdapter.toJson(writer, value_.read)
        writer.name("created_by")
        nullableStringAdapter.toJson(writer, value_.createdBy)
        writer.name("created_by_avatar")
        nullableStringAdapter.toJson(writer, value_.createdByAvatar)
        writer.name("created_by_user_id")
        nullableStringAdapter.toJson(writer, value_.createdByUserId)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("receiver")
        nullableNotificationReceiverResponseAdapter.toJson(writer, value_.receiver)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("comment")
        nullableNotificationCommentSerializedAdapter.toJson(writer, value_.comment)
        writer.name("related_group")
        nullableStringAdapter.toJson(writer, value_.relatedGroup)
        writer.name("related")
        nullableNotificationRelatedSerializedAdapter.toJson(writer, value_.related)
        writer.name("scoop")
        nullableNotificationScoopSerializedAdapter.toJson(writer, value_.scoop)
        writer.endObject()
    }

    /**
     * Fixed label used when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(NotificationResponse)"
}
