/*
 * Holds a single email address, which its Moshi-generated adapter reads and writes under the JSON
 * key "email".
 */
package com.zaldetec.scoop.infrastructure.authorization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordRequest(
  @Json(name = "email") val email: String
)
