/*
 * Pairs a conditional display rule with a role by their ids; all three keys are required when
 * decoding.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConditionalDisplayRulesRoleResponse(
  @Json(name = "id") val id: String,
  @Json(name = "conditional_display_rule_id") val displayRuleId: String,
  @Json(name = "role_id") val roleId: String
)
