/*
 * A Moshi adapter for SingleFilterFormValue. When reading, it matches each key against options by
 * index, fills three locals, and checks the two required fields only after endObject. Unknown keys
 * are skipped. When writing, it always emits the three keys in a fixed order.
 */
package com.zaldetec.scoop.infrastructure.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SingleFilterFormValueJsonAdapter(moshi: Moshi) : JsonAdapter<SingleFilterFormValue>() {
    /**
     * selectName returns 0, 1 or 2 in this order, which the when in fromJson relies on, so
     * reordering the names breaks decoding.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("form_field_id", "value", "query_type")
    /**
     * One non-null adapter serves both required String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "formFieldId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "queryType")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SingleFilterFormValue").append(')')
    }

    override fun fromJson(reader: JsonReader): SingleFilterFormValue {
        var formFieldId: String? = null
        var value: String? = null
        var queryType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws at once instead of being
                // stored. If a key repeats, its last value wins.
                0 -> formFieldId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "formFieldId", "form_field_id", reader)
                1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                    "value", reader)
                // An explicit null is accepted here, and an absent query_type also ends as null.
                2 -> queryType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed along with the name, or the next hasNext and
                    // selectName would read it as a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared leaves its local null, so missingProperty throws
        // here.
        return SingleFilterFormValue(formFieldId ?: throw Util.missingProperty("formFieldId",
            "form_field_id", reader), value ?: throw Util.missingProperty("value__", "value",
            reader), queryType)
    }

    override fun toJson(writer: JsonWriter, value_: SingleFilterFormValue?) {
        if (value_ == null) {
            // A null top-level value is rejected here; wrapping the adapter with nullSafe writes
            // JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("form_field_id")
        stringAdapter.toJson(writer, value_.formFieldId)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("query_type")
        // Whether a null queryType writes the key depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.queryType)
        writer.endObject()
    }
}
