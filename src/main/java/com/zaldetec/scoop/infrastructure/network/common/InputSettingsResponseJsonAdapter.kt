/*
 * Converts InputSettingsResponse to and from a JSON object with Moshi. Reading scans the object's
 * keys, matches each key against a fixed option list by index, and passes the value to one shared
 * nullable Boolean adapter before building the response. Writing emits all three keys in a fixed
 * order, passing nulls through to that adapter.
 */
package com.zaldetec.scoop.infrastructure.network.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InputSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InputSettingsResponse>() {
  /**
   * The order here fixes the indices 0, 1 and 2 used in fromJson, so the list and the branches
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("barcode", "qr", "preview")

  /**
   * One adapter serves all three fields because they share the type Boolean?, and a JSON null
   * reads back as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isBarcode")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("InputSettingsResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): InputSettingsResponse {
    var isBarcode: Boolean? = null
    var isQrCode: Boolean? = null
    var showPreview: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isBarcode = nullableBooleanAdapter.fromJson(reader)
        1 -> isQrCode = nullableBooleanAdapter.fromJson(reader)
        2 -> showPreview = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are discarded, so the loop resumes at the next key and
          // extra server fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object yields a response with all three flags null.
    return InputSettingsResponse(
        isBarcode = isBarcode,
        isQrCode = isQrCode,
        showPreview = showPreview,
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: InputSettingsResponse?) {
    if (`value` == null) {
      // The value must be non-null, and a null is rejected here rather than written as a JSON
      // null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("barcode")
    nullableBooleanAdapter.toJson(writer, `value`.isBarcode)
    writer.name("qr")
    nullableBooleanAdapter.toJson(writer, `value`.isQrCode)
    writer.name("preview")
    nullableBooleanAdapter.toJson(writer, `value`.showPreview)
    writer.endObject()
  }
}
