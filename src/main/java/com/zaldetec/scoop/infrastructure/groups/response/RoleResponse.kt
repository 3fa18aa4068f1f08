package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zaldetec.scoop.infrastructure.userinfo.PermissionsSerialized

/**
 * Only id is required. The permissions object is kept parsed here and stored as JSON text.
 */
@JsonClass(generateAdapter = true)
data class RoleResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "permissions")
    val serializedPermissions: PermissionsSerialized?,
)
