/*
 * Describes one scoop record as it appears in JSON, binding each snake_case key to a camelCase
 * property. Dates and times are kept as the raw strings from the payload, and priority is the only
 * numeric field.
 */
package com.zaldetec.scoop.infrastructure.scoops.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi codegen build this class's adapter. Because id and appId are
 * non-null, that adapter rejects JSON in which either one is missing or null, while every other
 * key may be absent.
 */
@JsonClass(generateAdapter = true)
data class ScoopResponse(
    @param:Json(name = "id") val id: String,
    @param:Json(name = "app_id") val appId: String,
    @param:Json(name = "title") val title: String?,
    @param:Json(name = "company_id") val companyId: String?,
    @param:Json(name = "created_at") val createdAt: String?,
    @param:Json(name = "created_by_user_id") val createdByUserId: String?,
    @param:Json(name = "due_date") val dueDate: String?,
    @param:Json(name = "end_date") val endDate: String?,
    @param:Json(name = "group_id") val groupId: String?,
    @param:Json(name = "lead_user_id") val leadUserId: String?,
    @param:Json(name = "priority") val priority: Int?,
    @param:Json(name = "stage_id") val stageId: String?,
    @param:Json(name = "start_date") val startDate: String?,
    @param:Json(name = "text_intro") val textIntro: String?,
    @param:Json(name = "thumb_media_id") val thumbMediaId: String?,
    @param:Json(name = "updated_at") val updatedAt: String?,
    @param:Json(name = "deactivated_at") val deactivatedAt: String?,
    @param:Json(name = "updated_by_user_id") val updatedByUserId: String?,
    @param:Json(name = "voice_intro_updated_at") val voiceIntroUpdatedAt: String?,
    @param:Json(name = "voice_intro_updated_by_user_id") val voiceIntroUpdatedByUserId: String?,
    @param:Json(name = "voice_intro_url") val voiceIntroUrl: String?,
)
