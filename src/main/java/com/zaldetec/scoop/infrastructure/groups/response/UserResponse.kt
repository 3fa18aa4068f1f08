package com.zaldetec.scoop.infrastructure.groups.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id is required. A null avatar_thumb_url means the user has no avatar to download.
 */
@JsonClass(generateAdapter = true)
data class UserResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "email")
    val email: String?,
    @Json(name = "first_name")
    val firstName: String?,
    @Json(name = "last_name")
    val lastName: String?,
    @Json(name = "phone_number")
    val phoneNumber: String?,
    @Json(name = "avatar_thumb_url")
    val avatarThumbUrl: String?,
)
