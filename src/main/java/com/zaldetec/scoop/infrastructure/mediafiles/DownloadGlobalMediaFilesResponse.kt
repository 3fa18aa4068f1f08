/*
 * Moshi model for one page of global media files; every field is nullable, so absent keys decode
 * to null instead of failing.
 */
package com.zaldetec.scoop.infrastructure.mediafiles

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadGlobalMediaFilesResponse(
    @Json(name = "global_media_files") val globalMediaFiles: List<GlobalMediaFileResponse>?,
    @Json(name = "total_records") val totalRecords: Int?,
    @Json(name = "total_pages") val totalPages: Int?,
)
