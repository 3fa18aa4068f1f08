/*
 * Moshi request body for a token refresh, sent with grant_type and refresh_token keys.
 */
package com.zaldetec.scoop.infrastructure.authorization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenRequest(
    @Json(name = "grant_type")
    val grantType: String,
    @Json(name = "refresh_token")
    val refreshToken: String
)
