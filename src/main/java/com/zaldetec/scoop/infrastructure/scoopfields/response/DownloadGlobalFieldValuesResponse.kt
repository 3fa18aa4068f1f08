/*
 * Holds a list of global field values plus total record and page counts, read from snake_case JSON
 * keys; each property is nullable, so a missing key gives null.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zaldetec.scoop.infrastructure.scoopfields.GlobalFieldValueResponse

@JsonClass(generateAdapter = true)
data class DownloadGlobalFieldValuesResponse(
    @Json(name = "group_global_values")
    val globalValues: List<GlobalFieldValueResponse>?,
    @Json(name = "total_records")
    val totalRecords: Int?,
    @Json(name = "total_pages")
    val totalPages: Int?
)
