/*
 * Holds one workflow stage as decoded from JSON, and the @Json names give the wire keys. Only id
 * is non-null; every other property is nullable, so absent or null keys are accepted for them.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class WorkflowStagesResponse(
  @Json(name = "id")
  public val id: String,
  @Json(name = "name")
  public val name: String?,
  @Json(name = "app_id")
  public val appId: String?,
  @Json(name = "action_text")
  public val actionText: String?,
  @Json(name = "admin_notes")
  public val adminNotes: String?,
  @Json(name = "is_archive_stage")
  public val isArchiveStage: Boolean?,
  @Json(name = "stage_order")
  public val stageOrder: Int?,
  @Json(name = "validates_form")
  public val validatesForm: Boolean?,
)
