/*
 * Describes one group record. Only id is non-nullable. The name, description, company id, parent
 * id and both boolean flags are all declared nullable and may hold null.
 */
package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "company_id")
    val companyId: String?,
    @Json(name = "parent_id")
    val parentId: String?,
    @Json(name = "is_active")
    val isActive: Boolean?,
    @Json(name = "can_assign_scoops")
    val canAssignScoops: Boolean?,
)
