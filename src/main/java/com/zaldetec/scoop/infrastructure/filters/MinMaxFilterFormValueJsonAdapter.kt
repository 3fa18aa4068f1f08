/*
 * Hand-written Moshi adapter for MinMaxFilterFormValue. Reading accepts the three keys in any
 * order, skips unknown ones and requires all three as non-null strings; writing always emits them
 * as form_field_id, min, max.
 */
package com.zaldetec.scoop.infrastructure.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Enforces the ordering of Data class keys
 */
class MinMaxFilterFormValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MinMaxFilterFormValue>() {

    /**
     * Index order here is the 0, 1, 2 that selectName returns to the when below.
     */
    private val options = JsonReader.Options
        .of(
            "form_field_id",
            "min",
            "max"
        )

    /**
     * The trailing name is only used in Moshi's error messages.
     */
    private val stringAdapter =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "formFieldId"
        )

    override fun toString() = "GeneratedJsonAdapter(MinMaxFilterFormValue)"

    override fun fromJson(reader: JsonReader): MinMaxFilterFormValue? {
        var formFieldId: String? = null
        var minValue: String? = null
        var maxValue: String? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value; -1 means a name not in options, whose name
        // and value are both skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws instead of leaving the field unset.
                0 -> formFieldId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "formFieldId",
                        "form_field_id",
                        reader
                    )
                1 -> minValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "minValue",
                        "min",
                        reader
                    )
                2 -> maxValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "maxValue",
                        "max",
                        reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        // endObject needs the reader past the last pair, which the loop guarantees.
        reader.endObject()
        // A key never seen leaves its local null and throws missingProperty here.
        return MinMaxFilterFormValue(
                formFieldId ?: throw Util.missingProperty(
                        "formFieldId",
                        "form_field_id",
                        reader
                ),
                minValue ?: throw Util.missingProperty(
                        "minValue",
                        "min",
                        reader
                ),
                maxValue ?: throw Util.missingProperty("maxValue",
                        "max", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MinMaxFilterFormValue?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Example: MinMaxFilterFormValue("a", "1", "9") writes
        // {"form_field_id":"a","min":"1","max":"9"} whatever order it was read in.
        writer.name("form_field_id")
        stringAdapter.toJson(writer, value.formFieldId)
        writer.name("min")
        stringAdapter.toJson(writer, value.minValue)
        writer.name("max")
        stringAdapter.toJson(writer, value.maxValue)
        writer.endObject()
    }
}
