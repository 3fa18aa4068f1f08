/*
 * Holds one global scoop field as read from JSON, with each snake_case key mapped to a property;
 * only id is non-null, and every other key may be absent or null and then stays null.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zaldetec.scoop.infrastructure.network.common.InputSettingsResponse

/**
 * Moshi reads and writes this type through GlobalScoopFieldResponseJsonAdapter, which uses these
 * same keys.
 */
@JsonClass(generateAdapter = true)
data class GlobalScoopFieldResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "field_type")
    val fieldType: String?,
    @Json(name = "field_order")
    val fieldOrder: Int?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "user_help_text")
    val userHelpText: String?,
    @Json(name = "group_id")
    val groupId: String?,
    @Json(name = "data_source_id")
    val dataSourceId: String?,
    @Json(name = "updated_at")
    val updateAt: String?,
    @Json(name = "value")
    val value: String?,
    @Json(name = "input_settings")
    val inputSettings: InputSettingsResponse?,
)
