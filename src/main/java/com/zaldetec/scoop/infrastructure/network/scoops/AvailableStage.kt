package com.zaldetec.scoop.infrastructure.network.scoops

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A workflow stage a searched scoop can be moved to. Only id is required.
 */
@JsonClass(generateAdapter = true)
data class AvailableStage(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String?,
)
