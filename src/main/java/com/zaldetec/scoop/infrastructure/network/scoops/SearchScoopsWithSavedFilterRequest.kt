/*
 * Request body for a search that uses a saved filter by its id; the sort order and filter id are
 * required, and the search text may be null.
 */
package com.zaldetec.scoop.infrastructure.network.scoops

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchScoopsWithSavedFilterRequest(
  @Json(name = "per_page") val perPage: Int,
  @Json(name = "page") val page: Int,
  @Json(name = "sort_by") val sortBy: String,
  @Json(name = "search_text") val searchText: String?,
  @Json(name = "scoop_filter_id") val scoopFilterId: String,
) : SearchScoopsRequest()
