/*
 * Describes one comment record as decoded by Moshi, with each property bound by @Json to its
 * snake_case key. Only id, audit_trail, comment_type and updated_at have non-null types, so JSON
 * that lacks them or holds null there fails to decode. Every other key may be absent, which leaves
 * its property null.
 */
package com.zaldetec.scoop.infrastructure.comments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each audit_trail element is read as an AuditTrail, whose is_closed is a string, whereas
 * is_closed on this record must be a JSON boolean or null.
 */
@JsonClass(generateAdapter = true)
data class CommentResponse(
        @Json(name = "id") val id: String,
        @Json(name = "message") val message: String?,
        @Json(name = "scoop_id") val scoopId: String?,
        @Json(name = "assignee_avatar")val assigneeAvatar: String?,
        @Json(name = "assignee_user_id") val assigneeUserId: String?,
        @Json(name = "audio_url") val audioUrl: String?,
        @Json(name = "audit_trail") val auditTrail: List<AuditTrail>,
        @Json(name = "comment_type") val commentType: Int,
        @Json(name = "company_id") val companyId: String?,
        @Json(name = "created_at") val createdAt: String?,
        @Json(name = "created_by_avatar") val createdByAvatar: String?,
        @Json(name = "created_by_user_id") val createdByUserId: String?,
        @Json(name = "due_date") val dueDate: String?,
        @Json(name = "global_media_file_id") val globalMediaFileId: String?,
        @Json(name = "has_replies") val hasReplies: Boolean?,
        @Json(name = "is_closed") val isClosed: Boolean?,
        @Json(name = "markup") val markup: List<MarkupResponse>?,
        @Json(name = "media_file_id") val mediaFileId: String?,
        @Json(name = "num_times_reassigned") val numTimesReassigned: Int?,
        @Json(name = "num_times_reopened") val numTimesReopened: Int?,
        @Json(name = "parent_id") val parentId: String?,
        @Json(name = "scoop_field_id") val scoopFieldId: String?,
        @Json(name = "scoop_type") val scoopType: String?,
        @Json(name = "top_parent_id") val topParentId: String?,
        @Json(name = "updated_at") val updatedAt: String,
        @Json(name = "updated_by_user_id") val updatedByUserId: String?
)
