/*
 * Holds one scoop field decoded from JSON, each property bound to a snake_case key; id, fieldType
 * and value are non-null, so decoding fails if those keys are missing or null, while the other
 * properties may be null.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoindexScoopFieldResponse (
    @Json(name = "id")
    val id: String,
    @Json(name = "form_field_id")
    val formFieldId: String?,
    @Json(name = "field_type")
    val fieldType: String,
    @Json(name = "scoop_id")
    val scoopId: String?,
    @Json(name = "scoop_section_id")
    val scoopSectionId: String?,
    @Json(name = "value")
    val value: String,
    @Json(name = "field_number")
    val fieldNumber: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "field_global_status")
    val fieldGlobalStatus: String?,
    @Json(name = "is_mandatory")
    val isMandatory: Boolean?,
    @Json(name = "can_duplicate")
    val canDuplicate: Boolean?
)
