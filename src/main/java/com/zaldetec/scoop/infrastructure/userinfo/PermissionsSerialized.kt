/*
 * Describes the permissions payload as twelve optional permission categories, each bound to the
 * JSON name in its Json annotation rather than to its Kotlin property name. Every property is
 * nullable and has no default, so a category absent from the JSON becomes null instead of failing
 * the parse.
 */
package com.zaldetec.scoop.infrastructure.userinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PermissionsSerialized(
    @Json(name = "company")
    val companyPermissions: PermissionCategorySerialized?,
    @Json(name = "company_membership")
    val companyMembershipPermissions: PermissionCategorySerialized?,
    @Json(name = "invitation")
    val invitationPermissions: PermissionCategorySerialized?,
    @Json(name = "role")
    val rolePermissions: PermissionCategorySerialized?,
    @Json(name = "group")
    val groupsPermissions: PermissionCategorySerialized?,
    @Json(name = "app")
    val appPermissions: PermissionCategorySerialized?,
    @Json(name = "data_source")
    val dataSourcePermissions: PermissionCategorySerialized?,
    @Json(name = "task")
    val taskPermissions: PermissionCategorySerialized?,
    @Json(name = "group_membership")
    val groupMembershipPermissions: PermissionCategorySerialized?,
    @Json(name = "report_template")
    val reportPermissions: PermissionCategorySerialized?,
    @Json(name = "dashboard")
    val dashboardPermissions: PermissionCategorySerialized?,
    @Json(name = "scoop_filter")
    val scoopFilterPermissions: PermissionCategorySerialized?,
)
