/*
 * Converts DataSourceResponse to and from JSON objects with snake_case keys through Moshi.
 * fromJson reads keys in any order into local nullable variables, matching each key to a branch by
 * its index in the options table, and builds the response once the object ends. toJson writes all
 * eight keys in one fixed order. The three delegate adapters are built once from the given Moshi
 * and shared by both directions.
 */
package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataSourceResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DataSourceResponse>() {
    /**
     * selectName returns a position in this list, so the when branches 0 to 7 depend on this
     * order; reordering the names would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "company_id",
            "name",
            "admin_notes",
            "auto_sort",
            "data_scope",
            "data_type",
            "is_active"
        )

    /**
     * Shared by id and name; a null it returns is turned into an exception by the caller.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "companyId"
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "autoSort"
        )

    /**
     * Every field starts as null so a missing key can be detected afterwards; if a key appears
     * twice, the later value wins.
     */
    override fun fromJson(reader: JsonReader): DataSourceResponse {
        var id: String? = null
        var companyId: String? = null
        var name: String? = null
        var adminNotes: String? = null
        var autoSort: Boolean? = null
        var dataScope: String? = null
        var dataType: String? = null
        var isActive: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for id fails here with unexpectedNull, while a missing
                    // id is only caught after the object ends, by missingProperty.
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    // Optional fields take both an explicit null and a missing key, and end up
                    // null either way.
                    companyId = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                }

                3 -> {
                    adminNotes = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    autoSort = nullableBooleanAdapter.fromJson(reader)
                }

                5 -> {
                    dataScope = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    dataType = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    isActive = nullableBooleanAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped so the reader stays aligned;
                    // unknown server keys are then ignored rather than failing the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"7","name":"A","x":1} gives id "7" and name "A", with every other
        // field null, while {"name":"A"} throws for the missing id.
        return DataSourceResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            companyId = companyId,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            adminNotes = adminNotes,
            autoSort = autoSort,
            dataScope = dataScope,
            dataType = dataType,
            is_active = isActive
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DataSourceResponse?,
    ) {
        // A null top-level value is rejected rather than written as JSON null, so callers needing
        // nullable values must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order and spelling as the options table, so output read
        // back by fromJson maps each value to the same field.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("company_id")
        nullableStringAdapter.toJson(writer, value_.companyId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("admin_notes")
        nullableStringAdapter.toJson(writer, value_.adminNotes)
        writer.name("auto_sort")
        nullableBooleanAdapter.toJson(writer, value_.autoSort)
        writer.name("data_scope")
        nullableStringAdapter.toJson(writer, value_.dataScope)
        writer.name("data_type")
        nullableStringAdapter.toJson(writer, value_.dataType)
        writer.name("is_active")
        nullableBooleanAdapter.toJson(writer, value_.is_active)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(")
            append("DataSourceResponse")
            append(')')
        }
}
