/*
 * Decodes a filter form value by peeking at the JSON object's keys to pick one of three delegate
 * adapters, and encodes by dispatching on the value's runtime class.
 */
package com.zaldetec.scoop.infrastructure.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class FilterValueJsonAdapter(
    private val multiValueAdapter: JsonAdapter<FilterFormValue>,
    private val singleFormFilterAdapter: JsonAdapter<SingleFilterFormValue>,
    private val minMaxFormFilterAdapter: JsonAdapter<MinMaxFilterFormValue>
) : JsonAdapter<FormValueFilterField>() {

    override fun fromJson(reader: JsonReader): FormValueFilterField? {
        // peekJson reads a copy, leaving the real reader at the object start for the delegate.
        val map = reader.peekJson().readJsonValue() as Map<String, Any?>
        val value = map["value"]

        return when {
            // Checked first, so an object with a min key is min/max whatever its value holds.
            map.containsKey("min") -> minMaxFormFilterAdapter.fromJson(reader)
            value is List<*> -> multiValueAdapter.fromJson(reader)
            value is String -> singleFormFilterAdapter.fromJson(reader)
            else -> {
                // Unmatched shapes, such as a numeric value, are consumed and decode to null.
                reader.skipValue()
                null
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: FormValueFilterField?) {
        when (value) {
            null -> writer.nullValue()
            is FilterFormValue -> multiValueAdapter.toJson(writer, value)
            is SingleFilterFormValue -> singleFormFilterAdapter.toJson(writer, value)
            is MinMaxFilterFormValue -> minMaxFormFilterAdapter.toJson(writer, value)
        }

    }
}
