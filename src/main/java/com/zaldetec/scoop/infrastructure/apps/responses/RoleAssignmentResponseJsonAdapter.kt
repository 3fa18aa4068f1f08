/*
 * Converts RoleAssignmentResponse to and from a JSON object through Moshi. fromJson walks the
 * object once, matching each name by index against a fixed option list and handing its value to
 * one of three delegate adapters fetched from the Moshi instance at construction; unknown names
 * are skipped along with their values. The required id and stage_mapping fail in two ways: an
 * explicit JSON null throws inside the loop, and an absent key throws only after the object
 * closes. toJson writes all six keys in a fixed order.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RoleAssignmentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RoleAssignmentResponse>() {
    /**
     * selectName returns positions in this list, so 0 is id and 5 is stage_mapping; the when
     * branches in fromJson must keep the same numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "app_id",
        "assignment_type", "default_permission_scheme_id", "role_id", "stage_mapping")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "appId")

    /**
     * Map values use the boxed String class and the nullable String? type, so a mapping such as
     * {"draft": null} can hold a null value, while a null for the whole map is rejected in
     * fromJson.
     */
    private val mapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.javaObjectType), emptySet(), "stageMapping")

    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("RoleAssignmentResponse").append(')') }

    /**
     * Every field starts null, and a repeated key simply overwrites the earlier value.
     */
    public override fun fromJson(reader: JsonReader): RoleAssignmentResponse {
        var id: String? = null
        var appId: String? = null
        var assignmentType: String? = null
        var defaultPermissionSchemeId: String? = null
        var roleId: String? = null
        var stageMapping: Map<String, String?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> appId = nullableStringAdapter.fromJson(reader)
                2 -> assignmentType = nullableStringAdapter.fromJson(reader)
                3 -> defaultPermissionSchemeId = nullableStringAdapter.fromJson(reader)
                4 -> roleId = nullableStringAdapter.fromJson(reader)
                5 -> stageMapping = mapOfStringNullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stageMapping", "stage_mapping", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Optional keys left absent become null; for example, {"id":"7","stage_mapping":{}} gives
        // a null appId and roleId and an empty mapping.
        return RoleAssignmentResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            appId = appId,
            assignmentType = assignmentType,
            defaultPermissionSchemeId = defaultPermissionSchemeId,
            roleId = roleId,
            stageMapping = stageMapping ?: throw Util.missingProperty("stageMapping",
                    "stage_mapping", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RoleAssignmentResponse?): Unit {
        // Callers must wrap this adapter with nullSafe to write a null RoleAssignmentResponse.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("app_id")
        nullableStringAdapter.toJson(writer, value_.appId)
        writer.name("assignment_type")
        nullableStringAdapter.toJson(writer, value_.assignmentType)
        writer.name("default_permission_scheme_id")
        nullableStringAdapter.toJson(writer, value_.defaultPermissionSchemeId)
        writer.name("role_id")
        nullableStringAdapter.toJson(writer, value_.roleId)
        writer.name("stage_mapping")
        mapOfStringNullableStringAdapter.toJson(writer, value_.stageMapping)
        writer.endObject()
    }
}
