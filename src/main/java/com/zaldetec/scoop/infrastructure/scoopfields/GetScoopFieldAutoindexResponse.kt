/*
 * Wraps the single scoop_field object of a JSON response, decoded by a generated Moshi adapter.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetScoopFieldAutoindexResponse(
  @Json(name = "scoop_field")
  val scoopField: AutoindexScoopFieldResponse
)
