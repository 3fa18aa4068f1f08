/*
 * Holds one audit-trail entry read from JSON, with every field nullable and bound to a snake_case
 * key.
 */
package com.zaldetec.scoop.infrastructure.comments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuditTrail(
    @Json(name = "assignee_user_id") val assigneeUserId: String?,
    @Json(name = "is_closed") val isClosed: String?,
    @Json(name = "timestamp") val timestamp: String?,
)
