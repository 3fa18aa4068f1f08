/*
 * Holds the whole groups payload. Each @Json name maps a snake_case key to a camelCase property.
 * Every property is nullable, so a missing key or a null value parses to null instead of failing.
 */
package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetGroupsResponse(
    @Json(name = "company_memberships")
    val companyMemberships: List<CompanyMembershipResponse>?,
    @Json(name = "companies")
    val companies: List<CompanyResponse>?,
    @Json(name = "groups")
    val groups: List<GroupResponse>?,
    @Json(name = "roles")
    val roles: List<RoleResponse>?,
    @Json(name = "group_memberships")
    val groupMemberships: List<GroupMembershipResponse>?,
    @Json(name = "users")
    val users: List<UserResponse>?,
    @Json(name = "data_sources")
    val dataSource: List<DataSourceResponse>?,
    @Json(name = "data_source_choices")
    val dataSourceChoices: List<DataSourceChoiceResponse>?,
    @Json(name = "synced_at")
    val syncedAtDateTime: String?,
    @Json(name = "current_user_id")
    val currentUserId: String?,
    @Json(name = "last_company_id")
    val lastCompanyId: String?,
)
