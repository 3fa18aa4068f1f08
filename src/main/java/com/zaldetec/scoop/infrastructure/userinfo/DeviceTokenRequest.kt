/*
 * Moshi request body with a device type and a push token, both defaulting to "android".
 */
package com.zaldetec.scoop.infrastructure.userinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceTokenRequest(
    @Json(name = "device_type") val deviceType: String = "android",
    @Json(name = "push_token") val token: String = "android"
)
