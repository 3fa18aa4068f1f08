/*
 * Holds one role assignment read by Moshi from snake_case JSON keys; only id and stage_mapping are
 * required and non-null, though mapping values may be null.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoleAssignmentResponse(
    @Json(name = "id") val id: String,
    @Json(name = "app_id") val appId: String?,
    @Json(name = "assignment_type") val assignmentType: String?,
    @Json(name = "default_permission_scheme_id") val defaultPermissionSchemeId: String?,
    @Json(name = "role_id") val roleId: String?,
    @Json(name = "stage_mapping") val stageMapping: Map<String, String?>,
)
