/*
 * Converts GlobalFieldValueResponse to and from a JSON object with Moshi's streaming API. fromJson
 * keeps one local per property and fills each one as its key matches the options table, skipping
 * unknown keys. It constructs the object only after the whole JSON object is consumed, so key
 * order in the input does not matter. Three delegate adapters from the supplied Moshi cover a
 * required string, the optional strings and the untyped value. toJson writes all six keys in a
 * fixed order, including those whose values are null.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class GlobalFieldValueResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GlobalFieldValueResponse>() {
    /**
     * Position in this list is the index selectName returns, so it must match the case numbers in
     * fromJson; for example, "value" is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "group_global_field_id",
        "group_id",
        "value",
        "updated_at",
        "created_at"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "groupGlobalFieldId")

    /**
     * Moshi's Any adapter parses JSON numbers as Double, so an integer 5 comes back as 5.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter<Any?>(Any::class.java, emptySet(), "undefinedTypeValue")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GlobalFieldValueResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GlobalFieldValueResponse {
        var id: String? = null
        var groupGlobalFieldId: String? = null
        var groupId: String? = null
        var undefinedTypeValue: Any? = null
        var updatedAt: String? = null
        var createdAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                // Optional fields accept JSON null and stay null when their key is missing, so
                // they never throw.
                1 -> groupGlobalFieldId = this.nullableStringAdapter.fromJson(reader)
                2 -> groupId = this.nullableStringAdapter.fromJson(reader)
                3 -> undefinedTypeValue = this.nullableAnyAdapter.fromJson(reader)
                4 -> updatedAt = this.nullableStringAdapter.fromJson(reader)
                5 -> createdAt = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName();
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only id is checked here. With duplicate keys, the last value read is kept.
        return GlobalFieldValueResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            groupGlobalFieldId = groupGlobalFieldId,
            groupId = groupId,
            undefinedTypeValue = undefinedTypeValue,
            updatedAt = updatedAt,
            createdAt = createdAt
        )
    }

    override fun toJson(writer: JsonWriter, value_: GlobalFieldValueResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("group_global_field_id")
        // Whether null values are emitted as JSON null or dropped depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.groupGlobalFieldId)
        writer.name("group_id")
        nullableStringAdapter.toJson(writer, value_.groupId)
        writer.name("value")
        nullableAnyAdapter.toJson(writer, value_.undefinedTypeValue)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }
}
