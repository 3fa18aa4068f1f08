/*
 * Converts between JSON and GetGroupGlobalFieldsValuesResponse with Moshi's streaming reader and
 * writer. The single key is matched through a prebuilt options table. Its array value goes to a
 * list adapter that is obtained from the supplied Moshi at construction. Parsing of each element
 * is therefore left to whichever adapter Moshi provides for GroupGlobalFieldValueResponse.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class GetGroupGlobalFieldsValuesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetGroupGlobalFieldsValuesResponse>() {
  /**
   * Index 0 of this table is the case 0 branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("group_global_values")

  private val listOfGroupGlobalFieldValueResponseAdapter:
      JsonAdapter<List<GroupGlobalFieldValueResponse>> =
      moshi.adapter<List<GroupGlobalFieldValueResponse>>(Types.newParameterizedType(List::class.java,
      GroupGlobalFieldValueResponse::class.java), emptySet(), "values")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("GetGroupGlobalFieldsValuesResponse")
      append(')')
  }

  override fun fromJson(reader: JsonReader): GetGroupGlobalFieldsValuesResponse {
    var values: List<GroupGlobalFieldValueResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null list throws here rather than being stored, because the property is
        // non-nullable.
        0 -> values = listOfGroupGlobalFieldValueResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("values", "group_global_values", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, values is still null and a missing-property error is thrown. An
    // empty array yields an empty list instead.
    return GetGroupGlobalFieldsValuesResponse(
        values = values ?: throw Util.missingProperty("values", "group_global_values", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetGroupGlobalFieldsValuesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group_global_values")
    listOfGroupGlobalFieldValueResponseAdapter.toJson(writer, value_.values)
    writer.endObject()
  }
}
