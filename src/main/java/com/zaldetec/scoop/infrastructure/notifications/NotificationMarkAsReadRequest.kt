/*
 * Describes the JSON body for marking notifications as read: a flag object under "notification"
 * and a required company id.
 */
package com.zaldetec.scoop.infrastructure.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationMarkAsReadRequest (
    @Json(name = "notification")
    val flag: NotificationMarkAsReadFlag = NotificationMarkAsReadFlag(),

    @Json(name = "company_id")
    val companyId: String,
)
