/*
 * Holds one company membership read from JSON: four required string identifiers linking a user,
 * company and role, plus an optional active flag.
 */
package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyMembershipResponse(
    /** CompanyMembership ID */
    @Json(name = "id")
    val id: String,

    @Json(name = "user_id")
    val userId: String,

    @Json(name = "company_id")
    val companyId: String,

    @Json(name = "role_id")
    val roleId: String,

    @Json(name = "is_active")
    val isActive: Boolean?
)
