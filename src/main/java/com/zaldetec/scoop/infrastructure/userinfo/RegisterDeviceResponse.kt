/*
 * Wraps the registered device under the JSON key "device", the response type of the device
 * endpoints.
 */
package com.zaldetec.scoop.infrastructure.userinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceResponse(
    @Json(name = "device") val device: RegisterDeviceProperties
)
