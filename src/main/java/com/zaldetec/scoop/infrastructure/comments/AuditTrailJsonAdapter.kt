/*
 * Converts AuditTrail to and from a JSON object for Moshi. Reading walks the object's names and
 * matches each against a fixed options table by index. Matched values are decoded with one
 * nullable String adapter, unknown names are skipped, and absent keys leave their field null.
 * Writing emits the three names in a fixed order, passes each value to that same adapter, and
 * rejects a null AuditTrail.
 */
package com.zaldetec.scoop.infrastructure.comments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AuditTrailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuditTrail>() {
  /**
   * Each name's index here is its branch number in fromJson, so reorder both together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assignee_user_id",
      "is_closed", "timestamp")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "assigneeUserId")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AuditTrail").append(')')
    }

  public override fun fromJson(reader: JsonReader): AuditTrail {
    var assigneeUserId: String? = null
    var isClosed: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> assigneeUserId = nullableStringAdapter.fromJson(reader)
        1 -> isClosed = nullableStringAdapter.fromJson(reader)
        2 -> timestamp = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value, because each match overwrites its variable.
    return AuditTrail(
        assigneeUserId = assigneeUserId,
        isClosed = isClosed,
        timestamp = timestamp
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AuditTrail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assignee_user_id")
    nullableStringAdapter.toJson(writer, value_.assigneeUserId)
    writer.name("is_closed")
    nullableStringAdapter.toJson(writer, value_.isClosed)
    writer.name("timestamp")
    nullableStringAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
