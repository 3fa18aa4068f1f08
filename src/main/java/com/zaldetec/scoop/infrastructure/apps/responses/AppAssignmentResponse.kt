package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Which group an app is assigned to. Only id is required.
 */
@JsonClass(generateAdapter = true)
data class AppAssignmentResponse(
    @Json(name = "id") val id: String,
    @Json(name = "app_id") val appId: String?,
    @Json(name = "group_id") val groupId: String?,
)
