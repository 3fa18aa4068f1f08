/*
 * Holds the token pair and expires_in as a Long, mapped from snake_case JSON keys onto camelCase
 * properties.
 */
package com.zaldetec.scoop.infrastructure.authorization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthResponse(
  @Json(name = "access_token") val accessToken: String,
  @Json(name = "refresh_token") val refreshToken: String,
  @Json(name = "expires_in") val expiresIn: Long
)
