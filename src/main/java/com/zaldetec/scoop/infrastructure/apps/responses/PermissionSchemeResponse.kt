/*
 * Holds a permission scheme read from JSON, where id must be present and non-null and name,
 * admin_notes, app_id and permissions may be null.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PermissionSchemeResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String?,
    @Json(name = "admin_notes")
    val adminNotes: String?,
    @Json(name = "app_id")
    val appId: String?,
    @Json(name = "permissions")
    val permissions: PermissionsResponse?
)
