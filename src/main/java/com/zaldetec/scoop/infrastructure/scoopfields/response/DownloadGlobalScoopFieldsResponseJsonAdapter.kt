/*
 * Reads and writes DownloadGlobalScoopFieldsResponse as a JSON object with one key,
 * group_global_fields. The list contents go to a List<GlobalScoopFieldResponse> adapter, which is
 * fetched from Moshi when this adapter is built. fromJson scans every key but keeps only the known
 * one, and toJson always writes that single key.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zaldetec.scoop.infrastructure.scoopfields.GlobalScoopFieldResponse

class DownloadGlobalScoopFieldsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadGlobalScoopFieldsResponse>() {
  /**
   * There is only one known name, so selectName returns 0 for it and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("group_global_fields")

  private val nullableListOfGlobalScoopFieldResponseAdapter:
      JsonAdapter<List<GlobalScoopFieldResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GlobalScoopFieldResponse::class.java), emptySet(), "groupGlobalFields")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("DownloadGlobalScoopFieldsResponse").append(')') }

  override fun fromJson(reader: JsonReader): DownloadGlobalScoopFieldsResponse {
    reader.beginObject()
    // This stays null if the key is absent; if the key appears twice, the last value is kept.
    var groupGlobalFields: List<GlobalScoopFieldResponse>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> groupGlobalFields = nullableListOfGlobalScoopFieldResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader in step; for example, {"other":
          // {"a": 1}, "group_global_fields": []} still gives an empty list.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DownloadGlobalScoopFieldsResponse(
        groupGlobalFields = groupGlobalFields
    )
  }

  override fun toJson(writer: JsonWriter, value_: DownloadGlobalScoopFieldsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group_global_fields")
    nullableListOfGlobalScoopFieldResponseAdapter.toJson(writer, value_.groupGlobalFields)
    writer.endObject()
  }
}
