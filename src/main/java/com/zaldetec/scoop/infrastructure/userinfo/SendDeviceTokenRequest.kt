/*
 * Request body holding a push token, whose "device" object defaults to a DeviceTokenRequest built
 * from that same token.
 */
package com.zaldetec.scoop.infrastructure.userinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendDeviceTokenRequest(
    val pushToken: String,
    @Json(name = "device") val device: DeviceTokenRequest = DeviceTokenRequest(
        token = pushToken
    )
)
