/*
 * Converts ScoreSettingsResponse to and from a JSON object with the keys "logic" and "value", and
 * reads both as nullable strings through one shared string adapter. fromJson fills local variables
 * as names match, skips unknown keys, and builds the response only after the object closes.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ScoreSettingsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ScoreSettingsResponse>() {
  /**
   * Index order matters: selectName returns 0 for "logic" and 1 for "value", which matches the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("logic", "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logic")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ScoreSettingsResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): ScoreSettingsResponse {
    var logic: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> logic = nullableStringAdapter.fromJson(reader)
        1 -> value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that is absent from the input leaves its field null, so an empty object {} yields
    // ScoreSettingsResponse(logic = null, value = null).
    return ScoreSettingsResponse(
        logic = logic,
        value = value,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ScoreSettingsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logic")
    nullableStringAdapter.toJson(writer, value_.logic)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
