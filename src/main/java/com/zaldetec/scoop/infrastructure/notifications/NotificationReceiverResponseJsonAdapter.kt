/*
 * Converts NotificationReceiverResponse to and from a JSON object with the single key "full_name".
 * Any other keys are skipped on read.
 */
package com.zaldetec.scoop.infrastructure.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class NotificationReceiverResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationReceiverResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("full_name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fullName")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("NotificationReceiverResponse").append(')') }

  /**
   * The reader must be positioned at the start of an object, and it is left just past the closing
   * brace.
   */
  public override fun fromJson(reader: JsonReader): NotificationReceiverResponse {
    var fullName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both an absent key and an explicit JSON null leave fullName null, so the two cases can't
        // be told apart afterwards.
        0 -> fullName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationReceiverResponse(
        fullName = fullName
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationReceiverResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key is written even for a null name; whether it appears in the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("full_name")
    nullableStringAdapter.toJson(writer, value_.fullName)
    writer.endObject()
  }
}
