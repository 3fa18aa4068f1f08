/*
 * Holds the list parsed from a JSON object's group_global_values key, decoded by a Moshi adapter.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetGroupGlobalFieldsValuesResponse(
    @Json(name = "group_global_values") val values: List<GroupGlobalFieldValueResponse>
)
