/*
 * Moshi model for one permission category. Every flag is a nullable Boolean, so an absent key
 * stays null and callers choose the default, as the repository does with false.
 */
package com.zaldetec.scoop.infrastructure.userinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PermissionCategorySerialized(
        @Json(name = "create") val create: Boolean?,
        @Json(name = "delete") val delete: Boolean?,
        @Json(name = "expert") val export: Boolean?,
        @Json(name = "edit") val edit: Boolean?,
        @Json(name = "view") val view: Boolean?,
        @Json(name = "assign") val assign: Boolean?,
        @Json(name = "resend") val resend: Boolean?

)
