/*
 * Holds one workflow transition: its id and the ids of its source and target stages, all non-null
 * strings.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class WorkflowTransitionsResponse(
  @Json(name = "id")
  public val id: String,
  @Json(name = "from_stage_id")
  public val fromStageId: String,
  @Json(name = "to_stage_id")
  public val toStageId: String,
)
