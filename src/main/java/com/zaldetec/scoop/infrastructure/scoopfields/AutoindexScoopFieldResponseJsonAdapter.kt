/*
 * Converts AutoindexScoopFieldResponse to and from JSON without reflection. fromJson reads keys in
 * any order into local variables, picking a branch from the index that selectName returns, and
 * builds the object after the closing brace. The three required properties fail in two ways: an
 * explicit JSON null fails while reading, and an absent key fails at construction. toJson writes
 * all eleven keys in a fixed order through the same three delegate adapters.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AutoindexScoopFieldResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AutoindexScoopFieldResponse>() {
    /**
     * The order of keys here sets the indices matched in fromJson, from "id" at 0 to
     * "can_duplicate" at 10, so adding or reordering keys means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
    "form_field_id", "field_type", "scoop_id", "scoop_section_id", "value", "field_number",
    "name", "field_global_status", "is_mandatory", "can_duplicate")

    /**
     * Shared by the three non-null string properties; it yields null for a JSON null, which the
     * callers turn into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	      "id")

    /**
     * Shared by the six optional string properties, passing JSON null through as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
	      moshi.adapter(String::class.java, emptySet(), "formFieldId")

    /**
     * Uses the boxed Boolean type so that a JSON null becomes Kotlin null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
	      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isMandatory")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AutoindexScoopFieldResponse").append(')')
    }

    /**
     * Every local starts null so that absence can be detected after the loop, and a key that
     * appears twice keeps its later value. For example, {"id":"a","field_type":"text"} reads
     * without error but then fails at construction because value never arrived.
     */
    override fun fromJson(reader: JsonReader): AutoindexScoopFieldResponse {
        var id: String? = null
        var formFieldId: String? = null
        var fieldType: String? = null
        var scoopId: String? = null
        var scoopSectionId: String? = null
        var value_: String? = null
        var fieldNumber: String? = null
        var name: String? = null
        var fieldGlobalStatus: String? = null
        var isMandatory: Boolean? = null
        var canDuplicate: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
	          // selectName returns the key's position in options, or -1 for any key not listed.
	          when (reader.selectName(options)) {
	              // A present but null id fails here, and the error names both the Kotlin property
	              // and the JSON key.
	              0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
		                "id", reader)

	              1 -> formFieldId = nullableStringAdapter.fromJson(reader)
	              2 -> fieldType = stringAdapter.fromJson(reader) ?: throw
		                Util.unexpectedNull("fieldType", "field_type", reader)

	              3 -> scoopId = nullableStringAdapter.fromJson(reader)
	              4 -> scoopSectionId = nullableStringAdapter.fromJson(reader)
	              5 -> value_ = stringAdapter.fromJson(reader) ?: throw
		                Util.unexpectedNull("value__", "value", reader)

	              6 -> fieldNumber = nullableStringAdapter.fromJson(reader)
	              7 -> name = nullableStringAdapter.fromJson(reader)
	              8 -> fieldGlobalStatus = nullableStringAdapter.fromJson(reader)
	              9 -> isMandatory = nullableBooleanAdapter.fromJson(reader)
	              10 -> canDuplicate = nullableBooleanAdapter.fromJson(reader)
	              -1 -> {
	                  // Unknown name, skip it.
	                  reader.skipName()
	                  // Discarding the value leaves the reader at the next key, so unknown keys
	                  // are tolerated instead of being fatal.
	                  reader.skipValue()
	              }
	          }
        }
        reader.endObject()
        return AutoindexScoopFieldResponse(
	          id = id ?: throw Util.missingProperty("id", "id", reader),
	          formFieldId = formFieldId,
	          fieldType = fieldType ?: throw Util.missingProperty("fieldType", "field_type",
	              reader),
	          scoopId = scoopId,
	          scoopSectionId = scoopSectionId,
	          value = value_ ?: throw Util.missingProperty("value__", "value", reader),
	          fieldNumber = fieldNumber,
	          name = name,
	          fieldGlobalStatus = fieldGlobalStatus,
	          isMandatory = isMandatory,
	          canDuplicate = canDuplicate
        )
    }

    override fun toJson(writer: JsonWriter, value_: AutoindexScoopFieldResponse?) {
        // A null instance is refused; wrapping the adapter with nullSafe() writes JSON null
        // instead.
        if (value_ == null) {
	          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("form_field_id")
        nullableStringAdapter.toJson(writer, value_.formFieldId)
        writer.name("field_type")
        stringAdapter.toJson(writer, value_.fieldType)
        writer.name("scoop_id")
        nullableStringAdapter.toJson(writer, value_.scoopId)
        writer.name("scoop_section_id")
        nullableStringAdapter.toJson(writer, value_.scoopSectionId)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("field_number")
        nullableStringAdapter.toJson(writer, value_.fieldNumber)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("field_global_status")
        nullableStringAdapter.toJson(writer, value_.fieldGlobalStatus)
        writer.name("is_mandatory")
        nullableBooleanAdapter.toJson(writer, value_.isMandatory)
        writer.name("can_duplicate")
        nullableBooleanAdapter.toJson(writer, value_.canDuplicate)
        writer.endObject()
    }
}
