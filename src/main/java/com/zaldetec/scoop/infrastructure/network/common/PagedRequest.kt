/*
 * Paging request body with keys "page" and "per_page", where perPage defaults to 7000.
 */
package com.zaldetec.scoop.infrastructure.network.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PagedRequest(
    @Json(name = "page") val page: Int,
    @Json(name = "per_page") val perPage: Int = 7000,
)
