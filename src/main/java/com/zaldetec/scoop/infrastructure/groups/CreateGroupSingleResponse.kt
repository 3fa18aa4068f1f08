/*
 * Group record returned after creation, mapping snake_case JSON keys such as "id", "parent_id" and
 * "is_active" onto Kotlin properties, with "id" stored as uuid. Only description and parentId are
 * nullable types. The created, updated and actor fields are kept as plain strings with no parsing
 * here, while the counts and depth are Ints and the flags are Booleans.
 */
package com.zaldetec.scoop.infrastructure.groups

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateGroupSingleResponse(
    @Json(name = "id")
    val uuid: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String?,
    @Json(name = "parent_id")
    val parentId: String?,
    @Json(name = "depth")
    val depth: Int,
    @Json(name = "is_active")
    val isActive: Boolean,
    @Json(name = "can_assign_scoops")
    val canAssignScoop: Boolean,
    @Json(name = "created_at")
    val createdDate: String,
    @Json(name = "updated_at")
    val updateDate: String,
    @Json(name = "created_by")
    val createdBy: String,
    @Json(name = "member_count")
    val memberCount: Int,
    @Json(name = "updated_by")
    val updatedBy: String,
    @Json(name = "active_member_count")
    val activeMemberCount: Int,
    @Json(name = "scoop_count")
    val scoopCount: Int,
    @Json(name = "is_member")
    val isMember: Boolean,
    @Json(name = "is_creator")
    val isCreator: Boolean,
    @Json(name = "is_available_to_app")
    val isAvailableToApp: Boolean
)
