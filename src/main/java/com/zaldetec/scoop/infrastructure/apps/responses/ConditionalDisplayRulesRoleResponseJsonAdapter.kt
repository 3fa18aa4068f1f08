/*
 * Converts ConditionalDisplayRulesRoleResponse to and from a JSON object with three string
 * members: id, conditional_display_rule_id and role_id. fromJson matches each name against the
 * options table and keeps the values in local nullables. It builds the response only after the
 * object ends, so the members may come in any order. toJson writes the three members in a fixed
 * order. One String adapter, taken once from the Moshi instance passed in, reads and writes every
 * field.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ConditionalDisplayRulesRoleResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ConditionalDisplayRulesRoleResponse>() {
  /**
   * The index of each name here selects the matching when branch in fromJson, so changing the
   * order would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "conditional_display_rule_id", "role_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The capacity 57 is the exact length of the text: 21 for "GeneratedJsonAdapter(", 35 for the
   * class name and 1 for ')'.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ConditionalDisplayRulesRoleResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ConditionalDisplayRulesRoleResponse {
    var id: String? = null
    var displayRuleId: String? = null
    var roleId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null under a known key fails at once, naming both the property and the
        // key; a repeated key simply overwrites the earlier value.
        0 ->
            id = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("id", "id", reader)
        1 ->
            displayRuleId = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("displayRuleId", "conditional_display_rule_id",
                    reader)
        2 ->
            roleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleId",
                "role_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader in step for the next hasNext
          // check.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which missingProperty reports; for example
    // {"id":"a","role_id":"b"} fails on displayRuleId.
    return ConditionalDisplayRulesRoleResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        displayRuleId = displayRuleId ?: throw Util.missingProperty("displayRuleId",
            "conditional_display_rule_id", reader),
        roleId = roleId ?: throw Util.missingProperty("roleId", "role_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ConditionalDisplayRulesRoleResponse?):
      Unit {
    // A null value is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("conditional_display_rule_id")
    stringAdapter.toJson(writer, value_.displayRuleId)
    writer.name("role_id")
    stringAdapter.toJson(writer, value_.roleId)
    writer.endObject()
  }
}
