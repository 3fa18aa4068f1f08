/*
 * Holds a date filter read from JSON; each snake_case key maps to a nullable string, so absent
 * keys become null.
 */
package com.zaldetec.scoop.infrastructure.filters.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DateResponse(
    @Json(name = "date_from")
    val dateFrom: String?,
    @Json(name = "date_to")
    val dateTo: String?,
    @Json(name = "date_range_type")
    val dateRangeType: String?,
    @Json(name = "type")
    val type: String?,
)
