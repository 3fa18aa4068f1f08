package com.zaldetec.scoop.infrastructure.authorization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The token to revoke travels in the body; the Authorization header is set apart by the caller.
 */
@JsonClass(generateAdapter = true)
data class RevokeTokenRequest(
  @Json(name = "token") val token: String
)
