/*
 * Holds one membership record linking a user id to a group id. All three keys are required and
 * must be non-null.
 */
package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupMembershipResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "group_id")
    val groupId: String,
    @Json(name = "user_id")
    val userId: String,
)
