/*
 * Carries the id and title of a scoop embedded in a notification; both may be null or missing.
 */
package com.zaldetec.scoop.infrastructure.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationScoopSerialized(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?
)
