/*
 * Holds one section of a scoop as read from JSON, mapping snake_case keys to properties; id,
 * scoop_id and depth are required and the rest may be null. Dates and scoring_percent stay raw
 * strings.
 */
package com.zaldetec.scoop.infrastructure.scoops.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScoopSectionsResponse(
    @Json(name = "id") val id: String,
    @Json(name = "scoop_id") val scoopId: String,
    @Json(name = "depth") val depth: Int,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "form_section_id") val formSectionId: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "parent_id") val parentId: String?,
    @Json(name = "scoring_percent") val scoringPercent: String?,
    @Json(name = "updated_at") val updatedAt: String?
)
