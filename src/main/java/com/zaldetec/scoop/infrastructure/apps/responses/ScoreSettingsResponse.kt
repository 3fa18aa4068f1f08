/*
 * Holds the logic and value score settings as nullable strings, both optional when Moshi reads
 * them.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScoreSettingsResponse(
    @Json(name = "logic") val logic: String?,
    @Json(name = "value") val value: String?,
)
