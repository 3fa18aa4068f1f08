/*
 * Converts GroupGlobalFieldValueResponse to and from JSON with Moshi by walking the token stream
 * by hand instead of using reflection. fromJson accepts keys in any order, stores each one in a
 * local variable by matching its name against a fixed option table, then checks the three required
 * values and builds the object. toJson writes all thirteen keys in one fixed order. The delegate
 * adapters are created once per instance from the Moshi passed in and reused on every call, and
 * the index order of the option table must stay aligned with the when branches in fromJson.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupGlobalFieldValueResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GroupGlobalFieldValueResponse>() {
    /**
     * selectName returns a key's position in this table, so reordering or inserting a key means
     * renumbering every branch in fromJson. For example, "group_id" is index 2 and
     * "created_by_user_id" is index 12.
     */
    private val options = JsonReader.Options.of(
        "id",
        "group_global_field_id",
        "group_id",
        "company_id",
        "attached_file_file_name",
        "attached_file_updated_at",
        "attached_file_content_type",
        "attached_file_file_size",
        "calculated_value",
        "created_at",
        "updated_at",
        "updated_by_user_id",
        "created_by_user_id"
    )
    /**
     * stringAdapter is used only for id, group_id and company_id, and fromJson checks those reads
     * for null itself.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "groupGlobalFieldId")
    /**
     * The boxed Java Long class lets this adapter return null for a JSON null file size instead of
     * needing a primitive.
     */
    private val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "attachedFileSize")
    private val nullableCalculatedValueResponseAdapter =
        moshi.adapter<CalculatedValueResponse?>(CalculatedValueResponse::class.java, emptySet(), "calculatedValue")

    override fun toString(): String = "GeneratedJsonAdapter(${"GroupGlobalFieldValueResponse"})"

    /**
     * A repeated key overwrites the earlier value, because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): GroupGlobalFieldValueResponse {
        reader.beginObject()
        // Every local starts as null, so after the loop the code can tell a required key that
        // never appeared from one that was read.
        var id: String? = null
        var groupGlobalFieldId: String? = null
        var groupId: String? = null
        var companyId: String? = null
        var attachedFileName: String? = null
        var attachedFileUpdatedAt: String? = null
        var contentType: String? = null
        var attachedFileSize: Long? = null
        var calculatedValue: CalculatedValueResponse? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var updatedByUserId: String? = null
        var createdByUserId: String? = null
        while (reader.hasNext()) {
            // A known name yields its option index; any other name yields -1 and falls into the
            // skip branch.
            when (reader.selectName(options)) {
                // An explicit JSON null for id throws immediately through unexpectedNull, which
                // names both the property and its JSON key. group_id and company_id follow the
                // same rule.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // Nullable keys accept null, and a missing key also leaves them null, so the two
                // cases look the same afterwards.
                1 -> groupGlobalFieldId = nullableStringAdapter.fromJson(reader)
                2 -> groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "group_id", reader)
                3 -> companyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId", "company_id", reader)
                4 -> attachedFileName = nullableStringAdapter.fromJson(reader)
                5 -> attachedFileUpdatedAt = nullableStringAdapter.fromJson(reader)
                6 -> contentType = nullableStringAdapter.fromJson(reader)
                7 -> attachedFileSize = nullableLongAdapter.fromJson(reader)
                8 -> calculatedValue = nullableCalculatedValueResponseAdapter.fromJson(reader)
                9 -> createdAt = nullableStringAdapter.fromJson(reader)
                10 -> updatedAt = nullableStringAdapter.fromJson(reader)
                11 -> updatedByUserId = nullableStringAdapter.fromJson(reader)
                12 -> createdByUserId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that were never seen throw through missingProperty here, after the whole
        // object has been consumed. For example, a body without company_id fails at this point,
        // not inside the loop.
        return GroupGlobalFieldValueResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            groupGlobalFieldId = groupGlobalFieldId,
            groupId = groupId ?: throw Util.missingProperty("groupId", "group_id", reader),
            companyId = companyId
                ?: throw Util.missingProperty(
                    "companyId",
                    "company_id",
                    reader
                ),
            attachedFileName = attachedFileName,
            attachedFileUpdatedAt = attachedFileUpdatedAt,
            contentType = contentType,
            attachedFileSize = attachedFileSize,
            calculatedValue = calculatedValue,
            createdAt = createdAt,
            updatedAt = updatedAt,
            updatedByUserId = updatedByUserId,
            createdByUserId = createdByUserId
        )
    }

    /**
     * Needs a non-null value; a caller that wants to write JSON null must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GroupGlobalFieldValueResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key names written here must match the option table, so that output read back by
        // fromJson lands in the same properties.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("group_global_field_id")
        // Null properties are still passed to their delegate, which writes a null value. Whether
        // the key then appears depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.groupGlobalFieldId)
        writer.name("group_id")
        stringAdapter.toJson(writer, value_.groupId)
        writer.name("company_id")
        stringAdapter.toJson(writer, value_.companyId)
        writer.name("attached_file_file_name")
        nullableStringAdapter.toJson(writer, value_.attachedFileName)
        writer.name("attached_file_updated_at")
        nullableStringAdapter.toJson(writer, value_.attachedFileUpdatedAt)
        writer.name("attached_file_content_type")
        nullableStringAdapter.toJson(writer, value_.contentType)
        writer.name("attached_file_file_size")
        nullableLongAdapter.toJson(writer, value_.attachedFileSize)
        writer.name("calculated_value")
        nullableCalculatedValueResponseAdapter.toJson(writer, value_.calculatedValue)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("updated_by_user_id")
        nullableStringAdapter.toJson(writer, value_.updatedByUserId)
        writer.name("created_by_user_id")
        nullableStringAdapter.toJson(writer, value_.createdByUserId)
        writer.endObject()
    }
}
