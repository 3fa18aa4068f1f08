/*
 * Holds one action of a conditional display rule as decoded from JSON; the two message fields drop
 * the optional_ prefix of their keys, and only id must be present.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConditionalDisplayRulesActionResponse(
  @Json(name = "id") val id: String,
  @Json(name = "action_type") val actionType: String?,
  @Json(name = "action") val action: String?,
  @Json(name = "optional_message_heading") val messageHeading: String?,
  @Json(name = "optional_message_description") val messageDescription: String?,
  @Json(name = "conditional_display_rule_id") val displayRuleId: String?,
  @Json(name = "created_at") val createdAt: String?,
  @Json(name = "updated_at") val updatedAt: String?
)
