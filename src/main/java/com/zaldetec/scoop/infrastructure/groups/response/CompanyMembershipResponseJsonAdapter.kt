/*
 * Converts CompanyMembershipResponse to and from a JSON object with snake_case keys. fromJson
 * reads keys in any order into local nullable slots and skips unknown keys. It then builds the
 * object, failing if a required string was absent or null. toJson writes all five keys in a fixed
 * order. Both delegate adapters come from the Moshi instance passed in and are fetched once at
 * construction.
 */
package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyMembershipResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanyMembershipResponse>() {
    /**
     * The order here is the index that selectName returns, so the when branches in fromJson must
     * stay aligned with it; for example, role_id is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id",
        "company_id", "role_id", "is_active")

    /**
     * Shared by all four required string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    /**
     * Uses the boxed Boolean type so that a JSON null can be read and written as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isActive")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CompanyMembershipResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CompanyMembershipResponse {
        var id: String? = null
        var userId: String? = null
        var companyId: String? = null
        var roleId: String? = null
        var isActive: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a null value fails here with unexpectedNull. A key
                // that never appears fails only after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)

                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)

                2 -> companyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
                        "company_id", reader)

                3 -> roleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleId",
                        "role_id", reader)

                // A null or absent is_active both leave isActive null; a repeated key keeps its
                // last value.
                4 -> isActive = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after endObject, so an object lacking user_id throws
        // missingProperty here.
        return CompanyMembershipResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            companyId = companyId ?: throw Util.missingProperty("companyId", "company_id", reader),
            roleId = roleId ?: throw Util.missingProperty("roleId", "role_id", reader),
            isActive = isActive,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CompanyMembershipResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key even when isActive is null; how a null is_active is emitted depends on
        // the writer's null setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("company_id")
        stringAdapter.toJson(writer, value_.companyId)
        writer.name("role_id")
        stringAdapter.toJson(writer, value_.roleId)
        writer.name("is_active")
        nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.endObject()
    }
}
