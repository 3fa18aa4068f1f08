/*
 * Converts DateResponse to and from JSON by hand: fromJson reads the object key by key into four
 * locals and builds the value only after endObject, while toJson always writes all four keys in
 * fixed order. One shared nullable string adapter serves every field, so a JSON null and a missing
 * key both give null.
 */
package com.zaldetec.scoop.infrastructure.filters.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DateResponse>() {
  /**
   * Key order here fixes the indexes that selectName returns in fromJson; reordering it would put
   * values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date_from",
      "date_to", "date_range_type", "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "dateFrom")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DateResponse").append(')') }

  override fun fromJson(reader: JsonReader): DateResponse {
    var dateFrom: String? = null
    var dateTo: String? = null
    var dateRangeType: String? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateFrom = nullableStringAdapter.fromJson(reader)
        1 -> dateTo = nullableStringAdapter.fromJson(reader)
        2 -> dateRangeType = nullableStringAdapter.fromJson(reader)
        3 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unmatched keys are skipped along with their values, so extra fields from the server
          // are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DateResponse(
        dateFrom = dateFrom,
        dateTo = dateTo,
        dateRangeType = dateRangeType,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: DateResponse?) {
    if (value_ == null) {
      // Writing a null value throws; the message points callers to nullSafe() instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date_from")
    nullableStringAdapter.toJson(writer, value_.dateFrom)
    writer.name("date_to")
    nullableStringAdapter.toJson(writer, value_.dateTo)
    writer.name("date_range_type")
    nullableStringAdapter.toJson(writer, value_.dateRangeType)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
