/*
 * Request body for creating a group, which Moshi writes with snake_case keys; a new group defaults
 * to active, with a blank description and able to assign scoops.
 */
package com.zaldetec.scoop.infrastructure.groups

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupRequest(
    @Json(name = "name") val name: String,
    @Json(name = "is_active") val isActive: Boolean = true,
    @Json(name = "description") val description: String = "",
    @Json(name = "can_assign_scoops") val canAssignScoops: Boolean = true,
    @Json(name = "company_id") val companyId: String,
    @Json(name = "parent_id") val parentId: String,
)
