/*
 * Converts CreateGroupSingleResponse to and from a JSON object with snake_case keys, using one
 * Moshi adapter per value type, each looked up once when this adapter is built. Reading maps each
 * key to a slot by its index in options, fills one local variable per field, skips unknown keys,
 * and builds the object only after the whole object has been read. Every field except description
 * and parent_id is required, so a missing key or an explicit null throws. Writing emits all
 * seventeen keys in the same order as options.
 */
package com.zaldetec.scoop.infrastructure.groups

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateGroupSingleResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateGroupSingleResponse>() {
    /**
     * selectName returns the position of a key in this list, so this order must match the numbered
     * branches in fromJson; for example "depth" is 4 and "is_member" is 14, and inserting a key
     * here would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "description",
        "parent_id",
        "depth",
        "is_active",
        "can_assign_scoops",
        "created_at",
        "updated_at",
        "created_by",
        "member_count",
        "updated_by",
        "active_member_count",
        "scoop_count",
        "is_member",
        "is_creator",
        "is_available_to_app",
    )

    /**
     * One String adapter is shared by all required string fields; if it returns null, fromJson
     * turns that into an error instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Same lookup as stringAdapter but typed as nullable, used only for description and parent_id
     * so that a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Shared by depth and the three count fields; as with the boolean adapter below, fromJson
     * rejects a null result.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "depth")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isActive")

    /**
     * The builder is sized for the exact result: "GeneratedJsonAdapter(" is 21 characters, the
     * type name 25 and the closing parenthesis 1, giving 47.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("CreateGroupSingleResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CreateGroupSingleResponse {
        reader.beginObject()
        // Each field starts as null, so after the loop null means the key never appeared (or, for
        // the two nullable fields, that it appeared as null).
        var uuid: String? = null
        var name: String? = null
        var description: String? = null
        var parentId: String? = null
        var depth: Int? = null
        var isActive: Boolean? = null
        var canAssignScoops: Boolean? = null
        var createdDate: String? = null
        var updateDate: String? = null
        var createdBy: String? = null
        var memberCount: Int? = null
        var updatedBy: String? = null
        var activeMemberCount: Int? = null
        var scoopCount: Int? = null
        var isMember: Boolean? = null
        var isCreator: Boolean? = null
        var isAvailableToApp: Boolean? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, since each
            // branch simply reassigns its variable.
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails here with unexpectedNull, naming
                // both the Kotlin property and the JSON key; a key that is absent is caught later
                // by missingProperty.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uuid",
                    "id",
                    reader,
                )

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader,
                )

                // No null check here: description and parent_id accept a JSON null and may also be
                // absent, which leaves them null.
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> parentId = nullableStringAdapter.fromJson(reader)
                4 -> depth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "depth",
                    "depth",
                    reader,
                )

                5 -> isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isActive",
                    "is_active",
                    reader,
                )

                // The error names canAssignScoop, the constructor's property, while the JSON key
                // and the local variable use the plural form.
                6 -> canAssignScoops =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "canAssignScoop",
                        "can_assign_scoops",
                        reader,
                    )

                7 -> createdDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createdDate",
                    "created_at",
                    reader,
                )

                8 -> updateDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updateDate",
                    "updated_at",
                    reader,
                )

                9 -> createdBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createdBy",
                    "created_by",
                    reader,
                )

                10 -> memberCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "memberCount",
                    "member_count",
                    reader,
                )

                11 -> updatedBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updatedBy",
                    "updated_by",
                    reader,
                )

                12 -> activeMemberCount =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "activeMemberCount",
                        "active_member_count",
                        reader,
                    )

                13 -> scoopCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "scoopCount",
                    "scoop_count",
                    reader,
                )

                14 -> isMember = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isMember",
                    "is_member",
                    reader,
                )

                15 -> isCreator = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isCreator",
                    "is_creator",
                    reader,
                )

                16 -> isAvailableToApp =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isAvailableToApp",
                        "is_available_to_app",
                        reader,
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next key; a nested
                    // object or array is skipped whole.
                    reader.skipValue()
                }
            }
        }
        // The required checks run only after the object is closed, so a key is accepted wherever
        // it appears in the object.
        reader.endObject()
        // For example, a body without "scoop_count" throws missingProperty for scoopCount here,
        // while a body without "description" builds a response whose description is null.
        return CreateGroupSingleResponse(
            uuid = uuid ?: throw Util.missingProperty("uuid", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description,
            parentId = parentId,
            depth = depth ?: throw Util.missingProperty("depth", "depth", reader),
            isActive = isActive ?: throw Util.missingProperty("isActive", "is_active", reader),
            canAssignScoop = canAssignScoops
                ?: throw Util.missingProperty("canAssignScoop", "can_assign_scoops", reader),
            createdDate = createdDate
                ?: throw Util.missingProperty("createdDate", "created_at", reader),
            updateDate = updateDate
                ?: throw Util.missingProperty("updateDate", "updated_at", reader),
            createdBy = createdBy
                ?: throw Util.missingProperty("createdBy", "created_by", reader),
            memberCount = memberCount
                ?: throw Util.missingProperty("memberCount", "member_count", reader),
            updatedBy = updatedBy
                ?: throw Util.missingProperty("updatedBy", "updated_by", reader),
            activeMemberCount = activeMemberCount
                ?: throw Util.missingProperty(
                    "activeMemberCount",
                    "active_member_count",
                    reader,
                ),
            scoopCount = scoopCount
                ?: throw Util.missingProperty("scoopCount", "scoop_count", reader),
            isMember = isMember ?: throw Util.missingProperty("isMember", "is_member", reader),
            isCreator = isCreator ?: throw Util.missingProperty("isCreator", "is_creator", reader),
            isAvailableToApp = isAvailableToApp
                ?: throw Util.missingProperty(
                    "isAvailableToApp",
                    "is_available_to_app",
                    reader,
                ),
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateGroupSingleResponse?) {
        // A null value is refused rather than written; callers that need null support wrap the
        // adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order and with the same names as options, so output read
        // back by fromJson restores every field.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        // A null description or parent_id goes through the nullable adapter; whether its key then
        // appears depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("parent_id")
        nullableStringAdapter.toJson(writer, value.parentId)
        writer.name("depth")
        intAdapter.toJson(writer, value.depth)
        writer.name("is_active")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("can_assign_scoops")
        booleanAdapter.toJson(writer, value.canAssignScoop)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdDate)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updateDate)
        writer.name("created_by")
        stringAdapter.toJson(writer, value.createdBy)
        writer.name("member_count")
        intAdapter.toJson(writer, value.memberCount)
        writer.name("updated_by")
        stringAdapter.toJson(writer, value.updatedBy)
        writer.name("active_member_count")
        intAdapter.toJson(writer, value.activeMemberCount)
        writer.name("scoop_count")
        intAdapter.toJson(writer, value.scoopCount)
        writer.name("is_member")
        booleanAdapter.toJson(writer, value.isMember)
        writer.name("is_creator")
        booleanAdapter.toJson(writer, value.isCreator)
        writer.name("is_available_to_app")
        booleanAdapter.toJson(writer, value.isAvailableToApp)
        writer.endObject()
    }
}
