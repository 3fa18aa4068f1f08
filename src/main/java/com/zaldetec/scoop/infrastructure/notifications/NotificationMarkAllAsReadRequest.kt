/*
 * Request body that carries syncTime as up_to_created_at and an optional category. Either field
 * may be null.
 */
package com.zaldetec.scoop.infrastructure.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationMarkAllAsReadRequest(@Json(name = "up_to_created_at") val syncTime: String?,
                                            @Json(name = "category") val category: String?)
