/*
 * Carries a single read flag, serialized as "read", that defaults to true.
 */
package com.zaldetec.scoop.infrastructure.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationMarkAsReadFlag(@Json(name = "read") val read: Boolean = true)
