/*
 * Converts AppResponse to and from a JSON object with snake_case keys using Moshi. fromJson walks
 * the object once and matches each key against the options table by index. Each value is handed to
 * one of three shared adapters, and unknown keys are skipped; only id is required. toJson writes
 * all fifteen keys in one fixed order, so the read and write sides must agree on the key
 * spellings.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppResponse>() {
  /**
   * selectName returns a position in this list, so the order here must match the when branches in
   * fromJson; for example "company_id" is index 6 and lands in companyId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "acronym",
      "admin_notes", "auto_field_numbering", "auto_title", "company_id", "created_at",
      "created_by_user_id", "has_auto_title", "icon_color_code", "icon_image", "initial_stage_id",
      "is_active", "progress_indicators")

  /**
   * This is the only non-nullable adapter, used just for id; the last argument gives Moshi the
   * property name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null can be read into a Boolean? field.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "autoFieldNumbering")

  /**
   * A capacity of 33 fits the result exactly: "GeneratedJsonAdapter(" is 21 characters,
   * "AppResponse" is 11, and ')' is 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AppResponse").append(')')
  }

  /**
   * Every local starts null, so a key absent from the JSON stays null; a repeated key is
   * overwritten by its last value.
   */
  override fun fromJson(reader: JsonReader): AppResponse {
    var id: String? = null
    var name: String? = null
    var acronym: String? = null
    var adminNotes: String? = null
    var autoFieldNumbering: Boolean? = null
    var autoTitle: String? = null
    var companyId: String? = null
    var createdAt: String? = null
    var createdByUserId: String? = null
    var hasAutoTitle: Boolean? = null
    var iconColorCode: String? = null
    var iconImage: String? = null
    var initialStageId: String? = null
    var isActive: Boolean? = null
    var progressIndicators: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for id fails here with unexpectedNull, which is a different
          // error from an absent id.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> acronym = nullableStringAdapter.fromJson(reader)
        3 -> adminNotes = nullableStringAdapter.fromJson(reader)
        4 -> autoFieldNumbering = nullableBooleanAdapter.fromJson(reader)
        5 -> autoTitle = nullableStringAdapter.fromJson(reader)
        6 -> companyId = nullableStringAdapter.fromJson(reader)
        7 -> createdAt = nullableStringAdapter.fromJson(reader)
        8 -> createdByUserId = nullableStringAdapter.fromJson(reader)
        9 -> hasAutoTitle = nullableBooleanAdapter.fromJson(reader)
        10 -> iconColorCode = nullableStringAdapter.fromJson(reader)
        11 -> iconImage = nullableStringAdapter.fromJson(reader)
        12 -> initialStageId = nullableStringAdapter.fromJson(reader)
        13 -> isActive = nullableBooleanAdapter.fromJson(reader)
        14 -> progressIndicators = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested arrays or objects included, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace before the object is built, which leaves the reader
    // positioned after this object.
    reader.endObject()
    // An absent id raises missingProperty; all other fields pass through as read, or null.
    return AppResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        acronym = acronym,
        adminNotes = adminNotes,
        autoFieldNumbering = autoFieldNumbering,
        autoTitle = autoTitle,
        companyId = companyId,
        createdAt = createdAt,
        createdByUserId = createdByUserId,
        hasAutoTitle = hasAutoTitle,
        iconColorCode = iconColorCode,
        iconImage = iconImage,
        initialStageId = initialStageId,
        isActive = isActive,
        progressIndicators = progressIndicators
    )
  }

  /**
   * Null input is rejected rather than written; callers needing null output must wrap the adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AppResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order and spelling as the options table, so output from toJson
    // reads back through fromJson.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("acronym")
    nullableStringAdapter.toJson(writer, value_.acronym)
    writer.name("admin_notes")
    nullableStringAdapter.toJson(writer, value_.adminNotes)
    writer.name("auto_field_numbering")
    nullableBooleanAdapter.toJson(writer, value_.autoFieldNumbering)
    writer.name("auto_title")
    nullableStringAdapter.toJson(writer, value_.autoTitle)
    writer.name("company_id")
    nullableStringAdapter.toJson(writer, value_.companyId)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("created_by_user_id")
    nullableStringAdapter.toJson(writer, value_.createdByUserId)
    writer.name("has_auto_title")
    nullableBooleanAdapter.toJson(writer, value_.hasAutoTitle)
    writer.name("icon_color_code")
    nullableStringAdapter.toJson(writer, value_.iconColorCode)
    writer.name("icon_image")
    nullableStringAdapter.toJson(writer, value_.iconImage)
    writer.name("initial_stage_id")
    nullableStringAdapter.toJson(writer, value_.initialStageId)
    writer.name("is_active")
    nullableBooleanAdapter.toJson(writer, value_.isActive)
    writer.name("progress_indicators")
    nullableStringAdapter.toJson(writer, value_.progressIndicators)
    writer.endObject()
  }
}
