/*
 * Converts NotificationRelatedSerialized to and from JSON with the keys "new_scoop_lead" and
 * "due_days". Both are optional and nullable on read.
 */
package com.zaldetec.scoop.infrastructure.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class NotificationRelatedSerializedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationRelatedSerialized>() {
  private val options: JsonReader.Options = JsonReader.Options.of("new_scoop_lead", "due_days")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "newScoopLead")

  /**
   * javaObjectType asks for the boxed Integer adapter, which accepts JSON null, rather than the
   * primitive int adapter, which would fail on it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "dueDays")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("NotificationRelatedSerialized").append(')') }

  public override fun fromJson(reader: JsonReader): NotificationRelatedSerialized {
    var newScoopLead: String? = null
    var dueDays: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> newScoopLead = nullableStringAdapter.fromJson(reader)
        // A number that does not fit in an Int, or a fractional one such as 2.5, makes the adapter
        // throw rather than truncate.
        1 -> dueDays = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys and JSON nulls both end up as null properties, so an empty object {} yields
    // both fields null.
    return NotificationRelatedSerialized(
        newScoopLead = newScoopLead,
        dueDays = dueDays
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationRelatedSerialized?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("new_scoop_lead")
    nullableStringAdapter.toJson(writer, value_.newScoopLead)
    writer.name("due_days")
    // Null properties are passed to the writer as JSON null; the writer's serializeNulls setting
    // decides whether such keys are emitted.
    nullableIntAdapter.toJson(writer, value_.dueDays)
    writer.endObject()
  }
}
