/*
 * Maps a JSON data source to Kotlin with Moshi. Only id and name must be present and non-null;
 * every other field, including is_active, may be null.
 */
package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataSourceResponse(
    @Json(name = "id") val id: String,
    @Json(name = "company_id") val companyId: String?,
    @Json(name = "name") val name: String,
    @Json(name = "admin_notes") val adminNotes: String?,
    @Json(name = "auto_sort") val autoSort: Boolean?,
    @Json(name = "data_scope") val dataScope: String?,
    @Json(name = "data_type") val dataType: String?,
    @Json(name = "is_active") val is_active: Boolean?
)
