/*
 * Converts InstructionViewingStatusResponse to and from a JSON object for Moshi. fromJson reads
 * each key, finds its position in the options table, and uses that position to choose a field and
 * a String adapter. It builds the response once the object closes. toJson writes all seven keys in
 * a fixed order and writes absent optional values as JSON null.
 */
package com.zaldetec.scoop.infrastructure.instructions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstructionViewingStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InstructionViewingStatusResponse>() {
  /**
   * selectName returns a position in this list, and the when branches in fromJson depend on that
   * order; for example, "scoop_id" is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "created_at",
      "global_media_file_id", "scoop_id", "status", "updated_at", "user_id")

  /**
   * Used only for id, whose value must not be null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by all six optional fields, so a JSON null is accepted for each of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("InstructionViewingStatusResponse")
      append(')')
  }

  override fun fromJson(reader: JsonReader): InstructionViewingStatusResponse {
    // Each field starts as null, so a key missing from the input leaves its field null.
    var id: String? = null
    var createdAt: String? = null
    var globalMediaFileId: String? = null
    var scoopId: String? = null
    var status: String? = null
    var updatedAt: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, its last value wins, because each branch reassigns the field.
      when (reader.selectName(options)) {
        // An explicit JSON null for id fails here. An id key that never appears fails after the
        // object ends.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> createdAt = nullableStringAdapter.fromJson(reader)
        2 -> globalMediaFileId = nullableStringAdapter.fromJson(reader)
        3 -> scoopId = nullableStringAdapter.fromJson(reader)
        4 -> status = nullableStringAdapter.fromJson(reader)
        5 -> updatedAt = nullableStringAdapter.fromJson(reader)
        6 -> userId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws if no id key was read; all other fields are passed through as they were read.
    return InstructionViewingStatusResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        createdAt = createdAt,
        globalMediaFileId = globalMediaFileId,
        scoopId = scoopId,
        status = status,
        updatedAt = updatedAt,
        userId = userId
    )
  }

  override fun toJson(writer: JsonWriter, value_: InstructionViewingStatusResponse?) {
    // A null response is rejected rather than written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("global_media_file_id")
    nullableStringAdapter.toJson(writer, value_.globalMediaFileId)
    writer.name("scoop_id")
    nullableStringAdapter.toJson(writer, value_.scoopId)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
