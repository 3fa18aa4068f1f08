package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id is required; every other key may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class AppResponse(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String?,
    @Json(name = "acronym") val acronym: String?,
    @Json(name = "admin_notes") val adminNotes: String?,
    @Json(name = "auto_field_numbering") val autoFieldNumbering: Boolean?,
    @Json(name = "auto_title") val autoTitle: String?,
    @Json(name = "company_id") val companyId: String?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "created_by_user_id") val createdByUserId: String?,
    @Json(name = "has_auto_title") val hasAutoTitle: Boolean?,
    @Json(name = "icon_color_code") val iconColorCode: String?,
    @Json(name = "icon_image") val iconImage: String?,
    @Json(name = "initial_stage_id") val initialStageId: String?,
    @Json(name = "is_active") val isActive: Boolean?,
    @Json(name = "progress_indicators") val progressIndicators: String?,
)
