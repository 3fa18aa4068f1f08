/*
 * Holds the grant type, email and password sent as a JSON body, with grantType serialized as
 * grant_type.
 */
package com.zaldetec.scoop.infrastructure.authorization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthRequest(
  @Json(name = "grant_type") val grantType: String,
  @Json(name = "email") val email: String,
  @Json(name = "password") val password: String
)
