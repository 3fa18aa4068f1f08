/*
 * Maps one scoop field record from JSON; id, formFieldId and scoopId are non-null, so decoding
 * fails when any of them is missing or null.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScoopFieldResponse(
    @Json(name="id")
    val id: String,
    @Json(name="form_field_id")
    val formFieldId: String,
    @Json(name="scoop_id")
    val scoopId: String,
    @Json(name="scoop_section_id")
    val scoopSectionId: String?,
    @Json(name="value")
    val value: Any?,
    @Json(name="name")
    val name: String?,
    @Json(name="created_at")
    val createdAt: String?,
    @Json(name="updated_at")
    val updatedAt: String?,
    @Json(name="group_global_field_id")
    val groupGlobalFieldId: String?
)
