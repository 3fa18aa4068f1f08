/*
 * Holds one notification record as read from or written to JSON, mapping each snake_case key to a
 * Kotlin property. Only id and kind are non-null; every other field may be null or absent,
 * including the three nested objects.
 */
package com.zaldetec.scoop.infrastructure.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds this class's adapter under the NotificationResponseJsonAdapter name, so that class
 * enforces the non-null id and kind.
 */
@JsonClass(generateAdapter = true)
data class NotificationResponse(
    @Json(name = "id") val id: String,
    @Json(name = "kind") val kind: String,
    @Json(name = "read") val read: Boolean?,
    @Json(name = "created_by") val createdBy: String?,
    @Json(name = "created_by_avatar") val createdByAvatar: String?,
    @Json(name = "created_by_user_id") val createdByUserId: String?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "receiver") val receiver: NotificationReceiverResponse?,
    @Json(name = "category") val category: String?,
    @Json(name = "comment") val comment: NotificationCommentSerialized?,
    @Json(name = "related_group") val relatedGroup: String?,
    @Json(name = "related") val related: NotificationRelatedSerialized?,
    @Json(name = "scoop") val scoop: NotificationScoopSerialized?
)
