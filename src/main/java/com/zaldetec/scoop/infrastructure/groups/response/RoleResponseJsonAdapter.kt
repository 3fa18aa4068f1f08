/*
 * Converts between RoleResponse objects and JSON with Moshi's streaming reader and writer.
 * fromJson fills locals key by key, skips unknown keys, and builds the object after the closing
 * brace. toJson writes the four keys in a fixed order through the same delegates.
 */
package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zaldetec.scoop.infrastructure.userinfo.PermissionsSerialized

/**
 * Maps RoleResponse to snake_case JSON. Only "id" is required; "permissions" is read as a nested
 * object.
 */
class RoleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoleResponse>() {
    /**
     * The index returned by selectName follows this order: "id" is 0 and "permissions" is 3. The
     * when in fromJson must match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
        "permissions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * The nested "permissions" object is handled by whatever adapter the Moshi instance supplies
     * for PermissionsSerialized, so this class never looks inside it.
     */
    private val nullablePermissionsSerializedAdapter: JsonAdapter<PermissionsSerialized?> =
        moshi.adapter(PermissionsSerialized::class.java, emptySet(), "serializedPermissions")

    /**
     * 34 is the length of "GeneratedJsonAdapter(RoleResponse)", which is 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RoleResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RoleResponse {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var serializedPermissions: PermissionsSerialized? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null id throws here. For {"name":"R"}, id stays null and the build step
                // below throws missingProperty instead.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> serializedPermissions = nullablePermissionsSerializedAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave its value to be misread as the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RoleResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            description = description,
            serializedPermissions = serializedPermissions,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RoleResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("permissions")
        nullablePermissionsSerializedAdapter.toJson(writer, value_.serializedPermissions)
        writer.endObject()
    }
}
