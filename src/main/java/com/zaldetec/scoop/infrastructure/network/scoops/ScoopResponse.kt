package com.zaldetec.scoop.infrastructure.network.scoops

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One scoop of a search result page (api/scoops/index), with the names of its group, app, stage
 * and lead already resolved by the server. "to_stages" lists the stages it can move to.
 */
@JsonClass(generateAdapter = true)
data class ScoopResponse(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "text_intro") val text_intro: String?,
    @Json(name = "priority") val priority: String,
    @Json(name = "due_date") val dueDate: String?,
    @Json(name = "thumb_url") val thumbUrl: String?,
    @Json(name = "stage_id") val stageId: String,
    @Json(name = "stage_name") val stageName: String,
    @Json(name = "group_id") val groupId: String,
    @Json(name = "group_name") val groupName: String,
    @Json(name = "app_id") val appId: String,
    @Json(name = "app_name") val appName: String,
    @Json(name = "lead_user_id") val leadUserId: String,
    @Json(name = "lead_user_name") val leadUserName: String,
    @Json(name = "acronym") val acronym: String,
    @Json(name = "icon_image") val iconImage: String,
    @Json(name = "icon_color_code") val iconColorCode: String,
    @Json(name = "can_edit") val canEdit: Boolean,
    @Json(name = "can_delete") val canDelete: Boolean,
    @Json(name = "created_by") val createdBy: String?,
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "created_by_user_id") val createdByUserId: String?,
    @Json(name = "updated_at") val updatedAt: String,
    @Json(name = "updated_by") val updatedBy: String?,
    @Json(name = "start_date") val startDate: String?,
    @Json(name = "end_date") val endDate: String?,
    @Json(name = "deactivated_at") val deactivatedAt: String?,
    @Json(name = "has_auto_title") val hasAutoTitle: Boolean,
    @Json(name = "thumb_media_id") val thumbMediaId: String?,
    @Json(name = "to_stages") val availableStagesToSet: List<AvailableStage>,
)
