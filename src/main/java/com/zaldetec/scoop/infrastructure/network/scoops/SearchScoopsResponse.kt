/*
 * Response body for a scoop search, with the scoop list under "scoops" and paging data under
 * "meta", both required.
 */
package com.zaldetec.scoop.infrastructure.network.scoops

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zaldetec.scoop.infrastructure.network.common.PagedMetadataResponse

@JsonClass(generateAdapter = true)
data class SearchScoopsResponse(
    @Json(name = "scoops") val scoops: List<ScoopResponse>,
    @Json(name = "meta") val metadata: PagedMetadataResponse
)
