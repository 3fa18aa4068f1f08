/*
 * Converts RuleConditionResponse to and from a JSON object through Moshi. fromJson matches each
 * name by its index in the option list, sends the string keys to two String adapters and the value
 * key to whatever adapter Moshi supplies for ConditionValue, and skips unknown names with their
 * values. Only query_type is required: a JSON null throws inside the loop, and an absent key
 * throws after the object closes. toJson writes all six keys in option order.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zaldetec.scoop.infrastructure.form_display_rules.conditions.ConditionValue

public class RuleConditionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RuleConditionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("form_field_id",
        "group_global_field_id", "query_type", "value", "min", "max")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "formFieldId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "queryType")

    /**
     * How a condition value is read and written depends entirely on the ConditionValue adapter
     * that the given Moshi instance resolves, so registrations on that instance govern this key.
     */
    private val nullableConditionValueAdapter: JsonAdapter<ConditionValue?> =
        moshi.adapter(ConditionValue::class.java, emptySet(), "value")

    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("RuleConditionResponse").append(')') }

    /**
     * For example, {"query_type":"between","min":"1","max":"5","extra":1} yields null field ids
     * and a null value, and extra is skipped.
     */
    public override fun fromJson(reader: JsonReader): RuleConditionResponse {
        var formFieldId: String? = null
        var globalFieldId: String? = null
        var queryType: String? = null
        var value: ConditionValue? = null
        var min: String? = null
        var max: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> formFieldId = nullableStringAdapter.fromJson(reader)
                1 -> globalFieldId = nullableStringAdapter.fromJson(reader)
                // An explicit "query_type": null fails here at once, naming both the property and
                // the JSON key.
                2 -> queryType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("queryType", "query_type", reader)
                3 -> value = nullableConditionValueAdapter.fromJson(reader)
                4 -> min = nullableStringAdapter.fromJson(reader)
                5 -> max = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Conditions naming neither form_field_id nor group_global_field_id still build, since no
        // check links them.
        return RuleConditionResponse(
            formFieldId = formFieldId,
            globalFieldId = globalFieldId,
            queryType = queryType ?: throw Util.missingProperty("queryType", "query_type", reader),
            value = value,
            min = min,
            max = max
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RuleConditionResponse?): Unit {
        // Writing a null condition requires wrapping this adapter with nullSafe first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("form_field_id")
        nullableStringAdapter.toJson(writer, value_.formFieldId)
        writer.name("group_global_field_id")
        nullableStringAdapter.toJson(writer, value_.globalFieldId)
        writer.name("query_type")
        stringAdapter.toJson(writer, value_.queryType)
        writer.name("value")
        nullableConditionValueAdapter.toJson(writer, value_.value)
        writer.name("min")
        nullableStringAdapter.toJson(writer, value_.min)
        writer.name("max")
        nullableStringAdapter.toJson(writer, value_.max)
        writer.endObject()
    }
}
