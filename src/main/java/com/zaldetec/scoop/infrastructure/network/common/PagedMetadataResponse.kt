/*
 * Carries the total record count and total page count from JSON, and both are required.
 */
package com.zaldetec.scoop.infrastructure.network.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PagedMetadataResponse(
    @Json(name = "total_records") val totalRecords: Int,
    @Json(name = "total_pages") val totalPages: Int,
)
