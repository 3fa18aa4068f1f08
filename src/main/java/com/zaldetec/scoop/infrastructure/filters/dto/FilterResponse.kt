/*
 * Holds one filter record as Moshi decodes it from JSON, and each @Json name maps a snake_case key
 * to a camelCase property. Only id is non-nullable, so Moshi rejects a payload whose id is missing
 * or null. Every other field becomes null when its key is absent. Dates stay as raw strings, and
 * dateRangeType and filterType stay as raw integers.
 */
package com.zaldetec.scoop.infrastructure.filters.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses a generated adapter for this class instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class FilterResponse(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String?,
    @Json(name = "access_type") val accessType: String?,
    @Json(name = "activity_type") val activityType: String?,
    @Json(name = "app_ids") val appIds: List<String>?,
    @Json(name = "assignee_user_ids") val assigneeUserIds: List<String>?,
    @Json(name = "company_id") val companyId: String?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "date_from") val dateFrom: String?,
    @Json(name = "date_range_type") val dateRangeType: Int?,
    @Json(name = "date_to") val dateTo: String?,
    @Json(name = "due_date") val dueDate: DateResponse?,
    @Json(name = "filter_type") val filterType: Int?,
    @Json(name = "form_field_ids") val formFieldIds: List<String>?,
    @Json(name = "form_values") val formValues: List<FilterFormValueResponse>?,
    @Json(name = "group_ids") val groupIds: List<String>?,
    @Json(name = "priority") val priority: String?,
    @Json(name = "search_text") val searchText: String?,
    @Json(name = "sort_by") val sortBy: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "task_status") val taskStatus: String?,
    @Json(name = "updated_at") val updatedAt: String?,
    @Json(name = "user_id") val userId: String?,
    @Json(name = "user_ids") val userIds: List<String>?,
    @Json(name = "values_query_type") val valuesQueryType: String?,
    @Json(name = "workflow_stage_ids") val workflowStageIds: List<String>?
)
