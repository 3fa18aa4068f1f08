/*
 * Holds one media record as decoded by Moshi's generated adapter, with each @Json name mapping a
 * snake_case key to its property.
 */
package com.zaldetec.scoop.infrastructure.mediafiles

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id, mediaType and mediaOrder are non-null, so the generated adapter throws JsonDataException
 * when any of them is missing or null. Missing nullable keys become null.
 */
@JsonClass(generateAdapter = true)
data class MediaFileResponse(
    @Json(name = "id") val id: String,
    @Json(name = "scoop_id") val scoopId: String?,
    @Json(name = "scoop_field_id") val scoopFieldId: String?,
    @Json(name = "created_by_user_id") val createdByUserId: String?,
    @Json(name = "updated_by_user_id") val updatedByUserId: String?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "updated_at") val updatedAt: String?,
    @Json(name = "media_type") val mediaType: String,
    @Json(name = "media_order") val mediaOrder: Int,
    @Json(name = "caption") val caption: String?,
    @Json(name = "document_url") val documentUrl: String?,
    @Json(name = "thumb_url") val thumbUrl: String?,
    @Json(name = "extension") val extension: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "video_mp4_url") val videoMp4Url: String?,
)
