/*
 * Holds a notification receiver's full name as read from JSON, where it may be null.
 */
package com.zaldetec.scoop.infrastructure.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationReceiverResponse (
    @Json(name = "full_name")
    val fullName: String?
)
