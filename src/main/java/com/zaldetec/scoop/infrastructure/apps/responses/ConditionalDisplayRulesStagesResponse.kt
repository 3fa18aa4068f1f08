/*
 * Carries three required strings, an id, a conditional display rule id and a workflow stage id,
 * mapped from snake_case keys.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConditionalDisplayRulesStagesResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "conditional_display_rule_id")
    val displayRuleId: String,
    @Json(name = "workflow_stage_id")
    val workflowStageId: String
)
