/*
 * Converts AppAssignmentResponse to and from JSON objects keyed id, app_id and group_id, through
 * Moshi string adapters. fromJson reads the keys in any order into locals, skips unknown keys, and
 * fails when id is null or missing. toJson writes all three names in that order.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppAssignmentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppAssignmentResponse>() {
  /**
   * Indexes 0, 1 and 2 follow this key order and must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "app_id", "group_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appId")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AppAssignmentResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): AppAssignmentResponse {
    var id: String? = null
    var appId: String? = null
    var groupId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null id fails here at once, while an absent id fails later when the object
        // is built.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> appId = nullableStringAdapter.fromJson(reader)
        2 -> groupId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppAssignmentResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        appId = appId,
        groupId = groupId
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppAssignmentResponse?) {
    // A null value is rejected here, and nullSafe wraps the adapter to write JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("app_id")
    nullableStringAdapter.toJson(writer, value_.appId)
    writer.name("group_id")
    nullableStringAdapter.toJson(writer, value_.groupId)
    writer.endObject()
  }
}
