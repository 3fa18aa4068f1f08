/*
 * Converts FilterFormValueResponse to and from JSON: fromJson walks the object once, storing each
 * recognised key in a local and building the value after endObject, and toJson writes all five
 * keys in fixed order, nulls included. Strings go through a nullable string adapter, while min,
 * max and value go through Moshi's Any adapter.
 */
package com.zaldetec.scoop.infrastructure.filters.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FilterFormValueResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FilterFormValueResponse>() {
  /**
   * Indexes 0 to 4 from selectName follow this order, so the when branches in fromJson must match
   * it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("form_field_id",
      "query_type", "min", "max", "value")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "formFieldId")

  /**
   * Moshi's Any adapter reads JSON numbers as Double, objects as Map and arrays as List, so a min
   * of 5 comes back as 5.0.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "min")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FilterFormValueResponse").append(')') }

  override fun fromJson(reader: JsonReader): FilterFormValueResponse {
    var formFieldId: String? = null
    var queryType: String? = null
    var min: Any? = null
    var max: Any? = null
    var value: Any? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> formFieldId = nullableStringAdapter.fromJson(reader)
        1 -> queryType = nullableStringAdapter.fromJson(reader)
        2 -> min = nullableAnyAdapter.fromJson(reader)
        3 -> max = nullableAnyAdapter.fromJson(reader)
        4 -> value = nullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed together with their values, so extra fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FilterFormValueResponse(
        formFieldId = formFieldId,
        queryType = queryType,
        min = min,
        max = max,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value_: FilterFormValueResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("form_field_id")
    nullableStringAdapter.toJson(writer, value_.formFieldId)
    writer.name("query_type")
    nullableStringAdapter.toJson(writer, value_.queryType)
    writer.name("min")
    nullableAnyAdapter.toJson(writer, value_.min)
    writer.name("max")
    nullableAnyAdapter.toJson(writer, value_.max)
    writer.name("value")
    nullableAnyAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
