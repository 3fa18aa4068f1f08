/*
 * Holds one crew member as read from JSON with snake_case keys. Moshi generates its adapter, which
 * rejects a null id, scoop_id or user_id, while the timestamps and audit ids may be null.
 */
package com.zaldetec.scoop.infrastructure.crew

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CrewMemberResponse(
        @Json(name = "created_at") val createdAt: String?,
        @Json(name = "created_by_user_id") val createdByUserId: String?,
        @Json(name = "id") val id: String,
        @Json(name = "scoop_id") val scoopId: String,
        @Json(name = "updated_at") val updatedAt: String?,
        @Json(name = "updated_by_user_id") val updatedByUserId: String?,
        @Json(name = "user_id") val userId: String
)
