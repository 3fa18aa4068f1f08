/*
 * Models one global field value read from JSON. Only id is required, and value is typed Any? so it
 * keeps whatever JSON type arrives.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlobalFieldValueResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "group_global_field_id")
    val groupGlobalFieldId: String?,
    @Json(name = "group_id")
    val groupId: String?,
    @Json(name = "value")
    val undefinedTypeValue: Any?,
    @Json(name = "updated_at")
    val updatedAt: String?,
    @Json(name = "created_at")
    val createdAt: String?
)
