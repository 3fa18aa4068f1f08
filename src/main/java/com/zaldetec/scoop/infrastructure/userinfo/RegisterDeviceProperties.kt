/*
 * Holds the device id returned by the server, read from the JSON key "id".
 */
package com.zaldetec.scoop.infrastructure.userinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceProperties(
    @Json(name = "id") val deviceId: String
)
