/*
 * Converts DownloadGlobalFieldValuesResponse to and from JSON with Moshi by streaming the object
 * key by key. fromJson reads the keys once, matches each against the options table, and hands each
 * value to either a list adapter or a shared Int adapter. toJson writes the three keys in a fixed
 * order. Both adapters are fetched from the Moshi instance once, when the adapter is built, and
 * are reused on every call.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zaldetec.scoop.infrastructure.scoopfields.GlobalFieldValueResponse

class DownloadGlobalFieldValuesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadGlobalFieldValuesResponse>() {
  /**
   * The order matters because selectName returns the position in this list, so indexes 0, 1 and 2
   * must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("group_global_values",
      "total_records", "total_pages")

  private val nullableListOfGlobalFieldValueResponseAdapter:
      JsonAdapter<List<GlobalFieldValueResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GlobalFieldValueResponse::class.java), emptySet(), "globalValues")

  /**
   * The total_records and total_pages keys share this one adapter, since both are nullable Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalRecords")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("DownloadGlobalFieldValuesResponse").append(')') }

  override fun fromJson(reader: JsonReader): DownloadGlobalFieldValuesResponse {
    reader.beginObject()
    // Each property starts as null and stays null if its key never appears; for example,
    // {"total_pages": 3} gives globalValues = null, totalRecords = null and totalPages = 3.
    var globalValues: List<GlobalFieldValueResponse>? = null
    var totalRecords: Int? = null
    var totalPages: Int? = null
    while (reader.hasNext()) {
      // If a key repeats, it is read again and the last value wins.
      when (reader.selectName(options)) {
        0 -> globalValues = nullableListOfGlobalFieldValueResponseAdapter.fromJson(reader)
        1 -> totalRecords = nullableIntAdapter.fromJson(reader)
        2 -> totalPages = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // A result of -1 means the key is not in options; skipping both the name and its whole
          // value, nested objects included, leaves the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DownloadGlobalFieldValuesResponse(
        globalValues = globalValues,
        totalRecords = totalRecords,
        totalPages = totalPages
    )
  }

  override fun toJson(writer: JsonWriter, value_: DownloadGlobalFieldValuesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All three names are written even when their values are null; the nested adapters and the
    // writer decide how a null is written.
    writer.name("group_global_values")
    nullableListOfGlobalFieldValueResponseAdapter.toJson(writer, value_.globalValues)
    writer.name("total_records")
    nullableIntAdapter.toJson(writer, value_.totalRecords)
    writer.name("total_pages")
    nullableIntAdapter.toJson(writer, value_.totalPages)
    writer.endObject()
  }
}
