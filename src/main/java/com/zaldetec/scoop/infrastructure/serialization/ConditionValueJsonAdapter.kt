/*
 * Turns a JSON condition value that is either one string or an array of strings into a
 * ConditionValue holding a list, so callers see one shape. The nested Factory gives Moshi this
 * adapter only for the exact ConditionValue type, and builds it from Moshi's own String and
 * List<String> adapters.
 */
package com.zaldetec.scoop.infrastructure.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zaldetec.scoop.infrastructure.form_display_rules.conditions.ConditionValue
import java.lang.reflect.Type

class ConditionValueJsonAdapter(
    private val stringAdapter: JsonAdapter<String>,
    private val stringListAdapter: JsonAdapter<List<String>>
): JsonAdapter<ConditionValue>() {

    override fun fromJson(reader: JsonReader): ConditionValue {
        // Peeking does not consume the token, so the chosen adapter still reads the whole value:
        // ["a","b"] gives two items, and "a" gives one.
        return if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            ConditionValue(stringListAdapter.fromJson(reader).orEmpty())
        } else {
            // A null result from the adapter becomes an empty list rather than a list holding
            // null.
            ConditionValue(listOfNotNull(stringAdapter.fromJson(reader)))
        }
    }

    override fun toJson(writer: JsonWriter, value: ConditionValue?) {
        // Serialization is not supported; nothing is written.
    }

    class Factory : JsonAdapter.Factory {
        override fun create(
            type: Type,
            annotations: MutableSet<out Annotation>,
            moshi: Moshi): JsonAdapter<*>? {
            val rawType = type
            return if (rawType == ConditionValue::class.java) {
                ConditionValueJsonAdapter(
                    stringAdapter = moshi.adapter(String::class.java),
                    stringListAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))
                )
            } else {
                null
            }
        }
    }
}
