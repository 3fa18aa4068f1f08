/*
 * Holds a notification comment's id and message, both nullable and mapped to the JSON keys of the
 * same names.
 */
package com.zaldetec.scoop.infrastructure.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationCommentSerialized(
    @Json(name = "id")
    val id: String?,
    @Json(name = "message")
    val message: String?
)
