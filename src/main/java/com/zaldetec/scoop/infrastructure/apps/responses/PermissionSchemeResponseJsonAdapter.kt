/*
 * Converts between JSON objects and PermissionSchemeResponse values, using the same pattern as the
 * form-section adapter. fromJson collects the keys into local nullable slots by option index,
 * skips unknown keys and requires only id. toJson always writes the five keys in a fixed order.
 * The nested permissions object is handed to whatever adapter Moshi resolves for
 * PermissionsResponse.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class PermissionSchemeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PermissionSchemeResponse>() {
  /**
   * The branch indices 0 to 4 in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "admin_notes",
      "app_id", "permissions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Reading and writing of the nested permissions object are delegated entirely to this adapter.
   */
  private val nullablePermissionsResponseAdapter: JsonAdapter<PermissionsResponse?> =
      moshi.adapter(PermissionsResponse::class.java, emptySet(), "permissions")

  /**
   * 21 characters for "GeneratedJsonAdapter(", 24 for the type name and 1 for ")" give 46.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PermissionSchemeResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): PermissionSchemeResponse {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    var adminNotes: String? = null
    var appId: String? = null
    var permissions: PermissionsResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null id is rejected as soon as it is read; a missing id is reported only after the
        // whole object has been read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> adminNotes = nullableStringAdapter.fromJson(reader)
        3 -> appId = nullableStringAdapter.fromJson(reader)
        4 -> permissions = nullablePermissionsResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"p1","extra":1} yields a scheme with only id set, because "extra" is
    // skipped.
    return PermissionSchemeResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        adminNotes = adminNotes,
        appId = appId,
        permissions = permissions,
    )
  }

  override fun toJson(writer: JsonWriter, value_: PermissionSchemeResponse?) {
    // Null input is refused here, so writing a null needs the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("admin_notes")
    nullableStringAdapter.toJson(writer, value_.adminNotes)
    writer.name("app_id")
    nullableStringAdapter.toJson(writer, value_.appId)
    writer.name("permissions")
    nullablePermissionsResponseAdapter.toJson(writer, value_.permissions)
    writer.endObject()
  }
}
