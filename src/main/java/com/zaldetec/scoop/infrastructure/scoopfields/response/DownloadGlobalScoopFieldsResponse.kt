/*
 * Wraps the list of global scoop fields under the group_global_fields JSON key; an absent key
 * gives a null list.
 */
package com.zaldetec.scoop.infrastructure.scoopfields.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zaldetec.scoop.infrastructure.scoopfields.GlobalScoopFieldResponse

@JsonClass(generateAdapter = true)
data class DownloadGlobalScoopFieldsResponse(
    @Json(name = "group_global_fields")
    val groupGlobalFields: List<GlobalScoopFieldResponse>?
)
