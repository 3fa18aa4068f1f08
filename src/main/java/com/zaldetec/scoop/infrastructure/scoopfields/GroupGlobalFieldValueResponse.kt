/*
 * Holds one group global field value as it appears in JSON. Moshi @Json names map the snake_case
 * keys onto these properties, the calculated value is nested as a CalculatedValueResponse, and the
 * attachment details come from the attached_file_* keys.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id, group_id and company_id are non-null. Reading throws if any of them is absent or null,
 * while every other key may be missing or null.
 */
@JsonClass(generateAdapter = true)
data class GroupGlobalFieldValueResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "group_global_field_id")
    val groupGlobalFieldId: String?,
    @Json(name = "group_id")
    val groupId: String,
    @Json(name = "company_id")
    val companyId: String,
    @Json(name = "attached_file_file_name")
    val attachedFileName: String?,
    @Json(name = "attached_file_updated_at")
    val attachedFileUpdatedAt: String?,
    @Json(name = "attached_file_content_type")
    val contentType: String?,
    @Json(name = "attached_file_file_size")
    val attachedFileSize: Long?,
    @Json(name = "calculated_value")
    val calculatedValue: CalculatedValueResponse?,
    @Json(name = "created_at")
    val createdAt: String?,
    @Json(name = "updated_at")
    val updatedAt: String?,
    @Json(name = "updated_by_user_id")
    val updatedByUserId: String?,
    @Json(name = "created_by_user_id")
    val createdByUserId: String?
)
