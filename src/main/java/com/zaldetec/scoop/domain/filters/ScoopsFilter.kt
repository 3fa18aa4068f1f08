/*
 * Immutable filter record in the Filter hierarchy; only id and uuid are required, and every other
 * criterion defaults to null.
 */
package com.zaldetec.scoop.domain.filters

/**
 * As a data class, its equals, hashCode and copy span all constructor fields, so copy(name = ...)
 * changes one criterion and keeps the rest.
 */
data class ScoopsFilter(
    val id: Long,
    val uuid: String,
    val userId: String? = null,
    val companyId: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val name: String? = null,
    val accessType: String? = null,
    val priority: String? = null,
    val sortBy: String? = null,
    val status: String? = null,
    val appIds: String? = null,
    val groupIds: String? = null,
    val workflowStageIds: String? = null,
    val formValues: String? = null,
    val userIds: String? = null,
    val searchText: String? = null,
    val dateFrom: String? = null,
    val dateTo: String? = null,
    val dateRangeType: Int? = null,
    val formFieldIds: String? = null,
    val filterType: Int? = null,
    val valuesQueryType: String? = null,
    val taskStatus: Int? = null,
    val activityType: Int? = null,
    val assigneeUserIds: String? = null
) : Filter()
