/*
 * Wraps a single data value whose JSON shape is not fixed, so any type is accepted.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalculatedValueResponse(
    @Json(name = "data")
    val data: Any?
)
