/*
 * Converts between UserResponse objects and JSON with Moshi's streaming reader and writer.
 * fromJson reads keys in any order into locals, ignores unknown ones, and constructs the object
 * once the object ends. toJson always emits the six keys in the order of the options table.
 */
package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Maps UserResponse to snake_case JSON. Only "id" is required.
 */
class UserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserResponse>() {
    /**
     * selectName gives each key its position here, from "id" at 0 to "avatar_thumb_url" at 5, or
     * -1 for anything else. The when in fromJson matches on these numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "email", "first_name",
        "last_name", "phone_number", "avatar_thumb_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * All five optional keys share this delegate. Asking for it with the name "email" affects only
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "email")

    /**
     * 34 matches the length of "GeneratedJsonAdapter(UserResponse)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UserResponse {
        var id: String? = null
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phoneNumber: String? = null
        var avatarThumbUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only id rejects an explicit null. The other branches store null as given, and a
                // repeated key keeps its last value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> email = nullableStringAdapter.fromJson(reader)
                2 -> firstName = nullableStringAdapter.fromJson(reader)
                3 -> lastName = nullableStringAdapter.fromJson(reader)
                4 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                5 -> avatarThumbUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue is needed so the unknown value, such as a nested object, is
                    // consumed before the next name is selected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input such as {"email":"a@b"}, id is still null here, so missingProperty throws and
        // no object is returned.
        return UserResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            email = email,
            firstName = firstName,
            lastName = lastName,
            phoneNumber = phoneNumber,
            avatarThumbUrl = avatarThumbUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("avatar_thumb_url")
        nullableStringAdapter.toJson(writer, value_.avatarThumbUrl)
        writer.endObject()
    }
}
