/*
 * Converts between JSON objects with snake_case keys and FormSectionResponse values. When reading,
 * fromJson matches each key to a slot index through the options table and keeps the values in
 * local nullable variables. It builds the response only after the closing brace has been consumed.
 * When writing, toJson emits all eleven keys in a fixed order. Both directions use the same
 * delegate adapters, which are taken from the Moshi instance once, at construction.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class FormSectionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FormSectionResponse>() {
  /**
   * The position of each name here is the index that selectName returns and that the when branches
   * in fromJson match on. Reordering this list without renumbering those branches would put values
   * into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "admin_notes", "app_id",
      "can_duplicate", "contains_subsections", "enable_scoring", "name", "parent_id",
      "section_order", "user_help_text", "conditional_display_rule_id")

  /**
   * This non-null String delegate is used only for id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "adminNotes")

  /**
   * The boxed Boolean type (javaObjectType) lets a JSON null become Kotlin null instead of failing
   * as a primitive boolean would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canDuplicate")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "sectionOrder")

  /**
   * The capacity is the exact output length: 21 characters for "GeneratedJsonAdapter(", 19 for the
   * type name and 1 for ")" make 41.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FormSectionResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): FormSectionResponse {
    reader.beginObject()
    // Every slot starts as null, so a key missing from the JSON leaves its property null. If a key
    // appears twice, the later value overwrites the earlier one.
    var id: String? = null
    var adminNotes: String? = null
    var appId: String? = null
    var canDuplicate: Boolean? = null
    var containsSubsections: Boolean? = null
    var enableScoring: Boolean? = null
    var name: String? = null
    var parentId: String? = null
    var sectionOrder: Int? = null
    var userHelpText: String? = null
    var conditionalDisplayRuleId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "id": null fails here at once with unexpectedNull. An id key that never
        // appears is caught later by missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> adminNotes = nullableStringAdapter.fromJson(reader)
        2 -> appId = nullableStringAdapter.fromJson(reader)
        3 -> canDuplicate = nullableBooleanAdapter.fromJson(reader)
        4 -> containsSubsections = nullableBooleanAdapter.fromJson(reader)
        5 -> enableScoring = nullableBooleanAdapter.fromJson(reader)
        6 -> name = nullableStringAdapter.fromJson(reader)
        7 -> parentId = nullableStringAdapter.fromJson(reader)
        8 -> sectionOrder = nullableIntAdapter.fromJson(reader)
        9 -> userHelpText = nullableStringAdapter.fromJson(reader)
        10 -> conditionalDisplayRuleId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader lined up on the next key, so
          // an unknown field is passed over whole, even a nested object or array.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace, so the reader ends positioned after this object.
    reader.endObject()
    // id is the only required property. For example, {"name":"A"} fails with missingProperty, and
    // {"id":"s1"} yields a section whose other ten fields are null.
    return FormSectionResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        adminNotes = adminNotes,
        appId = appId,
        canDuplicate = canDuplicate,
        containsSubsections = containsSubsections,
        enableScoring = enableScoring,
        name = name,
        parentId = parentId,
        sectionOrder = sectionOrder,
        userHelpText = userHelpText,
        conditionalDisplayRuleId = conditionalDisplayRuleId,
    )
  }

  override fun toJson(writer: JsonWriter, value_: FormSectionResponse?) {
    // A null value is rejected outright; a caller that needs to write a null wraps this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("admin_notes")
    // For a null property, whether the name appears with an explicit null or is dropped altogether
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.adminNotes)
    writer.name("app_id")
    nullableStringAdapter.toJson(writer, value_.appId)
    writer.name("can_duplicate")
    nullableBooleanAdapter.toJson(writer, value_.canDuplicate)
    writer.name("contains_subsections")
    nullableBooleanAdapter.toJson(writer, value_.containsSubsections)
    writer.name("enable_scoring")
    nullableBooleanAdapter.toJson(writer, value_.enableScoring)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("parent_id")
    nullableStringAdapter.toJson(writer, value_.parentId)
    writer.name("section_order")
    nullableIntAdapter.toJson(writer, value_.sectionOrder)
    writer.name("user_help_text")
    nullableStringAdapter.toJson(writer, value_.userHelpText)
    writer.name("conditional_display_rule_id")
    nullableStringAdapter.toJson(writer, value_.conditionalDisplayRuleId)
    writer.endObject()
  }
}
