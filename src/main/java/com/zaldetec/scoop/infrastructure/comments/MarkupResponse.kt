/*
 * Holds one markup point read from the JSON keys x, y, i and show_at, with a generated Moshi
 * adapter.
 */
package com.zaldetec.scoop.infrastructure.comments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkupResponse(
    @Json(name = "x") val x: Float,
    @Json(name = "y") val y: Float,
    @Json(name = "i") val i: Int,
    @Json(name = "show_at") val showAt: Float
)
