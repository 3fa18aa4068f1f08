/*
 * Converts CompanyResponse to and from a JSON object with snake_case keys. fromJson walks the
 * object once, matches each key against options and stores the value in a local slot. Unknown keys
 * are skipped, and only id must end up non-null. toJson writes all nine keys in the same fixed
 * order as options. The three delegate adapters are taken from the given Moshi at construction and
 * reused for every call.
 */
package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanyResponse>() {
    /**
     * Positions 0 to 8 are the indices matched in the when branches of fromJson, so inserting a
     * key here means renumbering them; for example, name is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "address",
        "city", "country", "is_active", "logo_url", "name", "postal_code", "state")

    /**
     * Used only for id, the one field that rejects null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    /**
     * Shared by all seven optional text fields, so a JSON null passes through as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "address")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isActive")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CompanyResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CompanyResponse {
        var id: String? = null
        var address: String? = null
        var city: String? = null
        var country: String? = null
        var isActive: Boolean? = null
        var logoUrl: String? = null
        var name: String? = null
        var postalCode: String? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id fails immediately, while an absent id fails after the loop
                // with missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)

                // Optional fields treat null and absence alike; a repeated key keeps its last
                // value.
                1 -> address = nullableStringAdapter.fromJson(reader)
                2 -> city = nullableStringAdapter.fromJson(reader)
                3 -> country = nullableStringAdapter.fromJson(reader)
                4 -> isActive = nullableBooleanAdapter.fromJson(reader)
                5 -> logoUrl = nullableStringAdapter.fromJson(reader)
                6 -> name = nullableStringAdapter.fromJson(reader)
                7 -> postalCode = nullableStringAdapter.fromJson(reader)
                8 -> state = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only id is checked here; for {"id":"c1"} every other field becomes null.
        return CompanyResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            address = address,
            city = city,
            country = country,
            isActive = isActive,
            logoUrl = logoUrl,
            name = name,
            postalCode = postalCode,
            state = state,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CompanyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable fields are passed to the writer even when null, so the keys follow the order of
        // options.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("is_active")
        nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.name("logo_url")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("postal_code")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
