/*
 * Holds the filter criteria that are sent or received as one JSON object, and every property is
 * nullable so that any key may be absent. Each Kotlin property maps to a snake_case JSON key
 * through @Json, and dueDate keeps an open map of arbitrary JSON values rather than a fixed shape.
 */
package com.zaldetec.scoop.infrastructure.filters.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zaldetec.scoop.infrastructure.filters.FormValueFilterField

/**
 * With generateAdapter = true, Moshi resolves the adapter for this type by loading a class named
 * ScoopFilterRequestJsonAdapter in the same package, so renaming either one breaks that lookup.
 */
@JsonClass(generateAdapter = true)
data class ScoopFilterRequest(
    @Json(name = "name") val name: String?,
    @Json(name = "filter_type") val filterType: Int?,
    @Json(name = "access_type") val accessType: String?,
    @Json(name = "activity_type") val activityType: Int?,
    @Json(name = "sort_by") val sortBy: String?,
    @Json(name = "priority") val priority: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "app_ids") val appIds: List<String>?,
    @Json(name = "group_ids") val groupIds: List<String>?,
    @Json(name = "user_ids") val userIds: List<String>?,
    @Json(name = "workflow_stage_ids") val workflowStageIds: List<String>?,
    @Json(name = "form_values") val formValues: List<FormValueFilterField>?,
    @Json(name = "form_field_ids") val formFieldIds: List<String>?,
    @Json(name = "assignee_user_ids") val assigneeUserIds: List<String>?,
    @Json(name = "values_query_type") val valuesQueryType: List<String>?,
    @Json(name = "task_status") val taskStatus: Int?,
    @Json(name = "search_text") val searchText: String?,
    @Json(name = "date_from") val dateFrom: String?,
    @Json(name = "date_to") val dateTo: String?,
    @Json(name = "date_range_type") val dateRangeType: Int?,
    @Json(name = "due_date") val dueDate: Map<String, Any?>?
)
