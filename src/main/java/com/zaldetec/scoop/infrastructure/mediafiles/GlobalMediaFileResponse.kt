/*
 * Moshi model for one global media file. Timestamps stay as raw strings, and the extension
 * property is read from the JSON key extensions.
 */
package com.zaldetec.scoop.infrastructure.mediafiles

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id is the only non-nullable field, so decoding fails when it is missing or null, while any other
 * field may be absent.
 */
@JsonClass(generateAdapter = true)
data class GlobalMediaFileResponse(
    @Json(name = "id") val id: String,
    @Json(name = "caption") val caption: String?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "created_by_user_id") val createdByUserId: String?,
    @Json(name = "document_url") val documentUrl: String?,
    @Json(name = "extensions") val extension: String?,
    @Json(name = "group_global_value_id") val groupGlobalValueId: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "media_type") val mediaType: String?,
    @Json(name = "thumb_url") val thumbUrl: String?,
    @Json(name = "updated_at") val updatedAt: String?,
    @Json(name = "updated_by_user_id") val updatedByUserId: String?,
    @Json(name = "video_external_url") val videoExternalUrl: String?,
    @Json(name = "video_external_thumb_url") val videoExternalThumbUrl: String?,
    @Json(name = "video_mp4_url") val videoMp4Url: String?,
)
