/*
 * Converts between GroupResponse objects and JSON with Moshi's streaming reader and writer, using
 * three delegate adapters obtained once from the Moshi instance. fromJson keeps each value in a
 * local and builds the object only after the closing brace. toJson writes all seven keys in a
 * fixed order through the same delegates that read them.
 */
package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Maps GroupResponse to snake_case JSON. Only "id" is required.
 */
class GroupResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupResponse>() {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson depend
     * on it: "company_id" gives 3, "can_assign_scoops" gives 6, and an unlisted name gives -1.
     * Reordering the list without the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
        "company_id", "parent_id", "is_active", "can_assign_scoops")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * This one delegate serves name, description, company_id and parent_id, and the trailing
     * "name" is only a label for error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null gives null for is_active or
     * can_assign_scoops instead of failing as a primitive boolean would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

    /**
     * 35 is the exact length of "GeneratedJsonAdapter(GroupResponse)", which is 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GroupResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GroupResponse {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var companyId: String? = null
        var parentId: String? = null
        var isActive: Boolean? = null
        var canAssignScoops: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "id": null fails here at once. If a key appears twice, the later
                // value overwrites the earlier one.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> companyId = nullableStringAdapter.fromJson(reader)
                4 -> parentId = nullableStringAdapter.fromJson(reader)
                5 -> isActive = nullableBooleanAdapter.fromJson(reader)
                6 -> canAssignScoops = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the loop would try to read it as the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is still null here only if the key never appeared, as in {"name":"A"}, and that case
        // throws missingProperty.
        return GroupResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            description = description,
            companyId = companyId,
            parentId = parentId,
            isActive = isActive,
            canAssignScoops = canAssignScoops,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupResponse?) {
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
        writer.name("company_id")
        nullableStringAdapter.toJson(writer, value_.companyId)
        writer.name("parent_id")
        nullableStringAdapter.toJson(writer, value_.parentId)
        writer.name("is_active")
        nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.name("can_assign_scoops")
        nullableBooleanAdapter.toJson(writer, value_.canAssignScoops)
        writer.endObject()
    }
}
