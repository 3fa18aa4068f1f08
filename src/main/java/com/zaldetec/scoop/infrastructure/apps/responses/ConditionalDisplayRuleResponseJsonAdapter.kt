/*
 * Converts between JSON objects with snake_case keys and ConditionalDisplayRuleResponse values.
 * fromJson reads the object's keys once, matches each key against the options table, and stores
 * the value in a local variable through one of three sub-adapters. Once the object closes, it
 * builds the response and requires id. toJson writes every property back under the same keys in a
 * fixed order. Apart from the sub-adapters and the options table, which are built at construction,
 * nothing is shared between calls.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ConditionalDisplayRuleResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConditionalDisplayRuleResponse>() {
  /**
   * Position in this list is the index that selectName returns, so the numbered branches in
   * fromJson depend on this exact order; inserting a key mid-list without renumbering them would
   * send values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "description",
      "label",
      "rule_conditions",
      "created_at",
      "updated_at",
      "project_template_id",
      "created_by",
      "updated_by",
      "action_when_true_id",
      "action_when_false_id",
      "values_query_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Reads rule_conditions as a list, with each element handled by the adapter Moshi resolves for
   * RuleConditionResponse; a JSON null gives a null list.
   */
  private val nullableListOfRuleConditionResponseAdapter:
      JsonAdapter<List<RuleConditionResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RuleConditionResponse::class.java),
      emptySet(), "ruleConditions")

  /**
   * The capacity 52 is the exact length of the result: 21 for the prefix, 30 for the type name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ConditionalDisplayRuleResponse").append(')') }

  override fun fromJson(reader: JsonReader): ConditionalDisplayRuleResponse {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var label: String? = null
    var ruleConditions: List<RuleConditionResponse>? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var projectTemplateId: String? = null
    var createdBy: String? = null
    var updatedBy: String? = null
    var actionWhenTrueId: String? = null
    var actionWhenFalseId: String? = null
    var valuesQueryType: String? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value. For example {"id":"r1","label":null,"extra":5}
    // gives id r1 and a null label, and extra is skipped.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "id": null fails here, while it is being read; an absent id is only caught
        // after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> label = nullableStringAdapter.fromJson(reader)
        4 -> ruleConditions = nullableListOfRuleConditionResponseAdapter.fromJson(reader)
        5 -> createdAt = nullableStringAdapter.fromJson(reader)
        6 -> updatedAt = nullableStringAdapter.fromJson(reader)
        7 -> projectTemplateId = nullableStringAdapter.fromJson(reader)
        8 -> createdBy = nullableStringAdapter.fromJson(reader)
        9 -> updatedBy = nullableStringAdapter.fromJson(reader)
        10 -> actionWhenTrueId = nullableStringAdapter.fromJson(reader)
        11 -> actionWhenFalseId = nullableStringAdapter.fromJson(reader)
        12 -> valuesQueryType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its whole value, nested objects included, leaves the reader
          // at the next key.
          reader.skipValue()
        }
      }
    }
    // The whole object must be consumed first, because a missing id is only known once every key
    // has been seen.
    reader.endObject()
    return ConditionalDisplayRuleResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        description = description,
        label = label,
        ruleConditions = ruleConditions,
        createdAt = createdAt,
        updatedAt = updatedAt,
        projectTemplateId = projectTemplateId,
        createdBy = createdBy,
        updatedBy = updatedBy,
        actionWhenTrueId = actionWhenTrueId,
        actionWhenFalseId = actionWhenFalseId,
        valuesQueryType = valuesQueryType
    )
  }

  /**
   * Writes all thirteen keys in the options order; whether a null property appears as JSON null or
   * is dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ConditionalDisplayRuleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("rule_conditions")
    nullableListOfRuleConditionResponseAdapter.toJson(writer, value_.ruleConditions)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("project_template_id")
    nullableStringAdapter.toJson(writer, value_.projectTemplateId)
    writer.name("created_by")
    nullableStringAdapter.toJson(writer, value_.createdBy)
    writer.name("updated_by")
    nullableStringAdapter.toJson(writer, value_.updatedBy)
    writer.name("action_when_true_id")
    nullableStringAdapter.toJson(writer, value_.actionWhenTrueId)
    writer.name("action_when_false_id")
    nullableStringAdapter.toJson(writer, value_.actionWhenFalseId)
    writer.name("values_query_type")
    nullableStringAdapter.toJson(writer, value_.valuesQueryType)
    writer.endObject()
  }
}
