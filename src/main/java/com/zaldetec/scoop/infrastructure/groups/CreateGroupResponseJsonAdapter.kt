/*
 * Reads and writes CreateGroupResponse as a JSON object with the single key "group", passing that
 * key's value to a CreateGroupSingleResponse adapter obtained from Moshi. fromJson skips
 * unrecognised keys and fails on a null or missing "group". toJson emits just that key and refuses
 * a null value.
 */
package com.zaldetec.scoop.infrastructure.groups

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateGroupResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateGroupResponse>() {
    /**
     * selectName gives 0 for "group" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("group")

    private val createGroupSingleResponseAdapter: JsonAdapter<CreateGroupSingleResponse> =
            moshi.adapter(CreateGroupSingleResponse::class.java, emptySet(), "group")

    /**
     * The capacity of 41 matches the result exactly: 21 characters for the prefix, 19 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("CreateGroupResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): CreateGroupResponse {
        var group: CreateGroupSingleResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "group" throws here, separately from the key being absent.
                0 -> group = createGroupSingleResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("group", "group", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before construction, so the reader is positioned after the object even
        // when missingProperty then throws.
        reader.endObject()
        return CreateGroupResponse(
            group = group ?: throw Util.missingProperty("group", "group", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateGroupResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // No null check is needed for the property, because the type is non-null.
        writer.beginObject()
        writer.name("group")
        createGroupSingleResponseAdapter.toJson(writer, value_.group)
        writer.endObject()
    }
}
