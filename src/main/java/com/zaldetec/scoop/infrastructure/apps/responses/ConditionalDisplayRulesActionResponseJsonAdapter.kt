/*
 * Converts between JSON objects and ConditionalDisplayRulesActionResponse values. fromJson matches
 * each key against the options table, reads the string values into local variables, and builds the
 * response after the object closes. toJson writes all eight keys back in the same order. Only id
 * is required; every other property may be absent or null.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConditionalDisplayRulesActionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConditionalDisplayRulesActionResponse>() {
  /**
   * The when branches in fromJson rely on this order, because selectName returns a key's position
   * here, or -1 for an unlisted key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "action_type",
      "action",
      "optional_message_heading",
      "optional_message_description",
      "conditional_display_rule_id",
      "created_at",
      "updated_at")

  /**
   * Reserved for id; a JSON null still comes back as null, which fromJson turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "actionType")

  /**
   * 59 is the result's length: 21 for the prefix, 37 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("ConditionalDisplayRulesActionResponse").append(')') }

  override fun fromJson(reader: JsonReader): ConditionalDisplayRulesActionResponse {
    var id: String? = null
    var actionType: String? = null
    var action: String? = null
    var messageHeading: String? = null
    var messageDescription: String? = null
    var displayRuleId: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example {"id":"a1","action":"hide","foo":[1]} sets id and action, skips foo, and
      // leaves the other six properties null.
      when (reader.selectName(options)) {
        // An explicit null id is rejected while it is being read; a missing id is only rejected
        // when the object is built.
        0 -> id = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> actionType = nullableStringAdapter.fromJson(reader)
        2 -> action = nullableStringAdapter.fromJson(reader)
        3 -> messageHeading = nullableStringAdapter.fromJson(reader)
        4 -> messageDescription = nullableStringAdapter.fromJson(reader)
        5 -> displayRuleId = nullableStringAdapter.fromJson(reader)
        6 -> createdAt = nullableStringAdapter.fromJson(reader)
        7 -> updatedAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // Closing the object before construction ensures that every key has been seen before id is
    // declared missing.
    reader.endObject()
    return ConditionalDisplayRulesActionResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        actionType = actionType,
        action = action,
        messageHeading = messageHeading,
        messageDescription = messageDescription,
        displayRuleId = displayRuleId,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
  }

  /**
   * Writes every key even when its property is null; the writer's serializeNulls setting decides
   * whether those nulls are emitted.
   */
  override fun toJson(writer: JsonWriter, value_: ConditionalDisplayRulesActionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("action_type")
    nullableStringAdapter.toJson(writer, value_.actionType)
    writer.name("action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.name("optional_message_heading")
    nullableStringAdapter.toJson(writer, value_.messageHeading)
    writer.name("optional_message_description")
    nullableStringAdapter.toJson(writer, value_.messageDescription)
    writer.name("conditional_display_rule_id")
    nullableStringAdapter.toJson(writer, value_.displayRuleId)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
