/*
 * Converts CreateGroupRequest to and from a JSON object with the one key "group", passing that
 * key's value to a GroupRequest adapter taken from the supplied Moshi. fromJson skips unknown keys
 * and fails if "group" is null or absent. toJson writes only that key and rejects a null value.
 */
package com.zaldetec.scoop.infrastructure.groups

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateGroupRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateGroupRequest>() {
    /**
     * selectName returns 0 for "group" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("group")

    private val groupRequestAdapter: JsonAdapter<GroupRequest> = moshi.adapter(GroupRequest::class.java,
            emptySet(), "name")

    /**
     * The capacity of 40 is the exact length: 21 characters for the prefix, 18 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("CreateGroupRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): CreateGroupRequest {
        var name: GroupRequest? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, while a missing key is caught after the loop.
                0 -> name = groupRequestAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "group", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole nested value, so reading continues at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object holds "group" more than once, the last value read wins.
        return CreateGroupRequest(
            name = name ?: throw Util.missingProperty("name", "group", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateGroupRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group")
        groupRequestAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
