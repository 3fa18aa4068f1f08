/*
 * Response body that wraps the created group under the JSON key "group".
 */
package com.zaldetec.scoop.infrastructure.groups

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateGroupResponse(
    @Json(name = "group")
    val group: CreateGroupSingleResponse
)
