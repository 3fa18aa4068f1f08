/*
 * Converts CrewMemberResponse to and from a JSON object with snake_case keys, using Moshi.
 * fromJson reads the keys in any order into local variables and builds the response only after the
 * object is closed. toJson always writes all seven keys in a fixed order. Both adapter fields are
 * built from the same String adapter, but the required fields have their nulls rejected here in
 * fromJson.
 */
package com.zaldetec.scoop.infrastructure.crew

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CrewMemberResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CrewMemberResponse>() {
    /**
     * The position of each key here is the number selectName returns, so the when branches 0 to 6
     * in fromJson must stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "created_at", "created_by_user_id", "id",
        "scoop_id", "updated_at", "updated_by_user_id",
        "user_id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "createdAt"
    )

    /**
     * This is typed String? so that a JSON null reaches fromJson, which then throws for id,
     * scoop_id or user_id.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    override fun fromJson(reader: JsonReader): CrewMemberResponse {
        reader.beginObject()
        var createdAt: String? = null
        var createdByUserId: String? = null
        var id: String? = null
        var scoopId: String? = null
        var updatedAt: String? = null
        var updatedByUserId: String? = null
        var userId: String? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> createdAt = nullableStringAdapter.fromJson(reader)
                1 -> createdByUserId = nullableStringAdapter.fromJson(reader)
                // An explicit null for a required key fails at once, and the error names both the
                // Kotlin property and the JSON key.
                2 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> scoopId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scoopId", "scoop_id", reader)
                4 -> updatedAt = nullableStringAdapter.fromJson(reader)
                5 -> updatedByUserId = nullableStringAdapter.fromJson(reader)
                6 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "user_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared fails here, after the whole object has been read. For
        // example, {"id":"a","scoop_id":"b"} fails on userId, while any absent optional field
        // simply stays null.
        return CrewMemberResponse(
            createdAt = createdAt,
            createdByUserId = createdByUserId,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            scoopId = scoopId ?: throw Util.missingProperty("scoopId", "scoop_id", reader),
            updatedAt = updatedAt,
            updatedByUserId = updatedByUserId,
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CrewMemberResponse?) {
        // Null values are refused so that callers must wrap this adapter with nullSafe() to accept
        // them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("created_by_user_id")
        nullableStringAdapter.toJson(writer, value.createdByUserId)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("scoop_id")
        stringAdapter.toJson(writer, value.scoopId)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("updated_by_user_id")
        nullableStringAdapter.toJson(writer, value.updatedByUserId)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(")
            .append("CrewMemberResponse").append(')').toString()
    }
}
