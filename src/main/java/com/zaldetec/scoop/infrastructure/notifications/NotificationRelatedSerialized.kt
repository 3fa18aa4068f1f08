/*
 * Carries optional notification details, a lead value and a count of due days, decoded from JSON.
 */
package com.zaldetec.scoop.infrastructure.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationRelatedSerialized (
    @Json(name = "new_scoop_lead")
    val newScoopLead: String?,

    @Json(name = "due_days")
    val dueDays: Int?
)
