/*
 * Request body for a free-form scoop search: page size and page number are required, while the
 * search text and the filter object may be null.
 */
package com.zaldetec.scoop.infrastructure.network.scoops

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zaldetec.scoop.infrastructure.filters.dto.ScoopFilterRequest

@JsonClass(generateAdapter = true)
data class SearchScoopsWithDynamicFilterRequest(
  @Json(name = "per_page") val perPage: Int,
  @Json(name = "page") val page: Int,
  @Json(name = "search_text") val searchText: String?,
  @Json(name = "scoop_filter") val scoopFilter: ScoopFilterRequest?,
) : SearchScoopsRequest()
