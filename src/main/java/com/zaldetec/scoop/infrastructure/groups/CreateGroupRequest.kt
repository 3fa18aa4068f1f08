/*
 * Request body that places a GroupRequest under the single JSON key "group".
 */
package com.zaldetec.scoop.infrastructure.groups

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateGroupRequest(
    @Json(name = "group")
    val name: GroupRequest
)
