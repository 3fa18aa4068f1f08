/*
 * Holds one form section as it arrives in JSON. Moshi code generation builds its adapter from the
 * @Json names: a missing or null "id" fails parsing, and every other key may be absent or null.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormSectionResponse(
  @Json(name = "id")
  val id: String,
  @Json(name = "admin_notes")
  val adminNotes: String?,
  @Json(name = "app_id")
  val appId: String?,
  @Json(name = "can_duplicate")
  val canDuplicate: Boolean?,
  @Json(name = "contains_subsections")
  val containsSubsections: Boolean?,
  @Json(name = "enable_scoring")
  val enableScoring: Boolean?,
  @Json(name = "name")
  val name: String?,
  @Json(name = "parent_id")
  val parentId: String?,
  @Json(name = "section_order")
  val sectionOrder: Int?,
  @Json(name = "user_help_text")
  val userHelpText: String?,
  @Json(name = "conditional_display_rule_id")
  val conditionalDisplayRuleId: String?,
)
