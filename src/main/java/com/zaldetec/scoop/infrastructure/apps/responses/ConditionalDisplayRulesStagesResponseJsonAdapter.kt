/*
 * Reads and writes ConditionalDisplayRulesStagesResponse as a JSON object with the string members
 * id, conditional_display_rule_id and workflow_stage_id. fromJson collects each value in a
 * nullable local while it walks the object, skipping names it does not know. It then builds the
 * response, so every key must be present and non-null. toJson always emits the same three keys in
 * a fixed order. A single String adapter from the supplied Moshi handles all fields.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Custom JSON adapter version of [ConditionalDisplayRulesStagesResponse].
 */
class ConditionalDisplayRulesStagesResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ConditionalDisplayRulesStagesResponse>() {
  /**
   * Positions 0, 1 and 2 here are the branch numbers that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "conditional_display_rule_id", "workflow_stage_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * 59 is the exact length of the text: 21 for the prefix, 37 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(59) {
    append("GeneratedJsonAdapter(").append("ConditionalDisplayRulesStagesResponse").append(')') }

  override fun fromJson(reader: JsonReader): ConditionalDisplayRulesStagesResponse {
    var id: String? = null
    var displayRuleId: String? = null
    var workflowStageId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key whose value is null throws unexpectedNull, which names the Kotlin property
        // and the JSON key.
        0 ->
            id = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("id", "id", reader)
        1 ->
            displayRuleId = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("displayRuleId", "conditional_display_rule_id",
                    reader)
        2 ->
            workflowStageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workflowStageId",
                "workflow_stage_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown members are dropped name and value together, so extra server fields do not
          // break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so the first absent key reported is id, then
    // displayRuleId, then workflowStageId.
    return ConditionalDisplayRulesStagesResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        displayRuleId = displayRuleId ?: throw Util.missingProperty("displayRuleId",
            "conditional_display_rule_id", reader),
        workflowStageId = workflowStageId ?: throw Util.missingProperty("workflowStageId",
            "workflow_stage_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConditionalDisplayRulesStagesResponse?): Unit {
    // Callers that need to write a null must use nullSafe(); this method handles only a present
    // value.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("conditional_display_rule_id")
    stringAdapter.toJson(writer, value_.displayRuleId)
    writer.name("workflow_stage_id")
    stringAdapter.toJson(writer, value_.workflowStageId)
    writer.endObject()
  }
}
