/*
 * Holds one form field as it arrives in JSON, with each Kotlin property bound to its snake_case
 * key through Moshi annotations; the default value, input settings and per-key scoring settings
 * are read into their own response types.
 */
package com.zaldetec.scoop.infrastructure.apps.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zaldetec.scoop.infrastructure.network.common.InputSettingsResponse

/**
 * Moshi's generated adapter requires only "id": if it is missing or null, parsing throws, while
 * any other absent key simply leaves its property null, so callers must handle null for every
 * field except id.
 */
@JsonClass(generateAdapter = true)
data class FormFieldResponse(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String?,
    @Json(name = "app_id") val appId: String?,
    @Json(name = "form_section_id") val formSectionId: String?,
    @Json(name = "group_global_field_id") val groupGlobalFieldId: String?,
    @Json(name = "data_source_id") val dataSourceId: String?,
    @Json(name = "admin_notes") val adminNotes: String?,
    @Json(name = "user_help_text") val userHelpText: String?,
    @Json(name = "can_duplicate") val canDuplicate: Boolean?,
    @Json(name = "editable") val editable: Boolean?,
    @Json(name = "field_order") val fieldOrder: Int?,
    @Json(name = "field_is_global") val fieldIsGlobal: Boolean?,
    @Json(name = "field_type") val fieldType: String?,
    @Json(name = "is_mandatory") val isMandatory: Boolean?,
    @Json(name = "require_pictures_geolocation") val requirePicturesGeolocation: Boolean?,
    @Json(name = "default") val default: DefaultValueSerialized?,
    @Json(name = "input_settings") val inputSettings: InputSettingsResponse?,
    @Json(name = "scoring_settings") val scoreSettings: Map<String, ScoreSettingsResponse>?,
    @Json(name = "conditional_display_rule_id") val conditionalDisplayRuleId: String?
)
