/*
 * Holds one conditional display rule as it arrives in JSON, with each @Json name mapping a
 * snake_case key onto a property.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter. id is the only non-nullable property, and ruleConditions
 * may be null or hold nested RuleConditionResponse objects.
 */
@JsonClass(generateAdapter = true)
data class ConditionalDisplayRuleResponse(
  @Json(name = "id") val id: String,
  @Json(name = "name") val name: String?,
  @Json(name = "description") val description: String?,
  @Json(name = "label") val label: String?,
  @Json(name = "rule_conditions") val ruleConditions: List<RuleConditionResponse>?,
  @Json(name = "created_at") val createdAt: String?,
  @Json(name = "updated_at") val updatedAt: String?,
  @Json(name = "project_template_id") val projectTemplateId: String?,
  @Json(name = "created_by") val createdBy: String?,
  @Json(name = "updated_by") val updatedBy: String?,
  @Json(name = "action_when_true_id") val actionWhenTrueId: String?,
  @Json(name = "action_when_false_id") val actionWhenFalseId: String?,
  @Json(name = "values_query_type") val valuesQueryType: String?

)
