/*
 * Holds one instruction viewing-status record read from JSON and maps snake_case keys to
 * properties. Only id is non-null, so a record without it cannot be built.
 */
package com.zaldetec.scoop.infrastructure.instructions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstructionViewingStatusResponse(
    @Json(name = "id") val id: String,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "global_media_file_id") val globalMediaFileId: String?,
    @Json(name = "scoop_id") val scoopId: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "updated_at") val updatedAt: String?,
    @Json(name = "user_id") val userId: String?
)
