/*
 * Converts NotificationMarkAsReadRequest to and from JSON by hand with Moshi's streaming reader
 * and writer. It maps the keys "notification" and "company_id" to the flag and companyId
 * properties. Nested values go through adapters fetched once from the supplied Moshi at
 * construction.
 */
package com.zaldetec.scoop.infrastructure.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NotificationMarkAsReadRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationMarkAsReadRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("notification", "company_id")

  private val notificationMarkAsReadFlagAdapter:
      JsonAdapter<NotificationMarkAsReadFlag> =
      moshi.adapter(NotificationMarkAsReadFlag::class.java, emptySet(), "flag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "companyId")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("NotificationMarkAsReadRequest").append(')') }

  public override fun fromJson(reader: JsonReader): NotificationMarkAsReadRequest {
    var flag: NotificationMarkAsReadFlag? = null
    var companyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index in options of a known key, or -1 for any other key; a
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, unlike an absent key, which later falls back to
        // the default flag.
        0 -> flag = notificationMarkAsReadFlagAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("flag", "notification", reader)
        1 -> companyId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("companyId", "company_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only companyId is required: an object without "company_id" fails with a missing-property
    // error, while a missing "notification" yields NotificationMarkAsReadFlag().
    return NotificationMarkAsReadRequest(
        flag = flag ?: NotificationMarkAsReadFlag(),
        companyId = companyId ?: throw Util.missingProperty("companyId", "company_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationMarkAsReadRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, in the same order as options.
    writer.beginObject()
    writer.name("notification")
    notificationMarkAsReadFlagAdapter.toJson(writer, value_.flag)
    writer.name("company_id")
    stringAdapter.toJson(writer, value_.companyId)
    writer.endObject()
  }
}
