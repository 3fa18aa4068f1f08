/*
 * Converts a ScoopFieldResponse to and from a JSON object whose keys are snake_case. fromJson
 * reads the keys in any order, matching each against the options table by index, and buffers every
 * value in a local variable. It builds the object only after the whole object has been consumed.
 * The three id strings are required and fail on an explicit null or on absence; the other six are
 * optional, and unrecognised keys are skipped. toJson writes all nine names in a fixed order
 * through the same three delegate adapters.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScoopFieldResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScoopFieldResponse>() {
  /**
   * The index of each name here is the branch number in fromJson, so reordering this list changes
   * which variable each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "form_field_id",
      "scoop_id", "scoop_section_id", "value", "name", "created_at", "updated_at",
      "group_global_field_id")

  /**
   * This adapter is shared by id, form_field_id and scoop_id; a null it returns is rejected at the
   * call site rather than by the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "scoopSectionId")

  /**
   * value has no fixed type, so its Kotlin type follows the JSON token; for example, Moshi's
   * object adapter reads a JSON 3 as the Double 3.0.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "value")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ScoopFieldResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ScoopFieldResponse {
    var id: String? = null
    var formFieldId: String? = null
    var scoopId: String? = null
    var scoopSectionId: String? = null
    var value: Any? = null
    var name: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var groupGlobalFieldId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails here, at the key, while a key that never
        // appears fails only when the object is built below.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> formFieldId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formFieldId",
            "form_field_id", reader)
        2 -> scoopId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scoopId",
            "scoop_id", reader)
        3 -> scoopSectionId = nullableStringAdapter.fromJson(reader)
        4 -> value = nullableAnyAdapter.fromJson(reader)
        5 -> name = nullableStringAdapter.fromJson(reader)
        6 -> createdAt = nullableStringAdapter.fromJson(reader)
        7 -> updatedAt = nullableStringAdapter.fromJson(reader)
        8 -> groupGlobalFieldId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A duplicate key simply overwrites the earlier value, so the last occurrence wins; missing
    // required keys are reported only after endObject has succeeded.
    return ScoopFieldResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        formFieldId = formFieldId ?: throw Util.missingProperty("formFieldId", "form_field_id",
            reader),
        scoopId = scoopId ?: throw Util.missingProperty("scoopId", "scoop_id", reader),
        scoopSectionId = scoopSectionId,
        value = value,
        name = name,
        createdAt = createdAt,
        updatedAt = updatedAt,
        groupGlobalFieldId = groupGlobalFieldId
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScoopFieldResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("form_field_id")
    stringAdapter.toJson(writer, value_.formFieldId)
    writer.name("scoop_id")
    stringAdapter.toJson(writer, value_.scoopId)
    writer.name("scoop_section_id")
    nullableStringAdapter.toJson(writer, value_.scoopSectionId)
    writer.name("value")
    nullableAnyAdapter.toJson(writer, value_.value)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("group_global_field_id")
    nullableStringAdapter.toJson(writer, value_.groupGlobalFieldId)
    writer.endObject()
  }
}
