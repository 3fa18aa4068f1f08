/*
 * Converts a stored ScoopFilter, whose list fields are kept as JSON array strings, into a
 * ScoopFilterRequest. Each list string that is null or exactly "[]" becomes null in the request,
 * and any other is handed to DataUtil to become a string list. formValues goes through Moshi as a
 * list of FormValueFilterField instead. The sort key is renamed by SortByRequestMapper, a blank
 * status falls back to "active", and date strings holding the text "null" are dropped.
 */
package com.zaldetec.scoop.infrastructure.filters

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zaldetec.scoop.infrastructure.filters.dto.ScoopFilterRequest
import com.zaldetec.scoop.models.ScoopFilter
import com.zaldetec.scoop.serializers.ScoopFilterSerializer
import com.zaldetec.scoop.util.DataUtil
import javax.inject.Inject

class ScoopFilterToRequestMapper @Inject constructor(
    private val moshi: Moshi,
    private val sortByMapper: SortByRequestMapper
) {

    fun invoke(filter: ScoopFilter): ScoopFilterRequest {
        // Moshi is skipped for null or "[]", so an empty form list is sent as null rather than as
        // an empty list.
        val formValues = if (filter.formValues.isEmptyArrayString()) null else deserializeFormValues(filter)
        // The due date object is built first so that the request can send null when it comes back
        // null or empty.
        val dueDate = ScoopFilterSerializer.buildDueDateObject(filter)

        // The same rule holds for every list field: appIds of "[]" gives null, and any other
        // string is parsed by toArray. A dateRangeType of 0 also becomes null.
        return ScoopFilterRequest(
            name = filter.name,
            filterType = filter.filterType,
            accessType = filter.accessType,
            activityType = filter.activityType,
            sortBy = sortByMapper.mapSortType(filter.sortBy),
            priority = filter.priority,
            status = if (filter.status.isNullOrEmpty()) STATUS_ACTIVE else filter.status,
            appIds = if (filter.appIds.isEmptyArrayString()) null else filter.appIds.toArray(),
            groupIds = if (filter.groupIds.isEmptyArrayString()) null else filter.groupIds.toArray(),
            userIds = if (filter.userIds.isEmptyArrayString()) null else filter.userIds.toArray(),
            workflowStageIds = if (filter.workflowStageIds.isEmptyArrayString()) null else filter.workflowStageIds.toArray(),
            formValues = formValues,
            formFieldIds = if (filter.formFieldIds.isEmptyArrayString()) null else filter.formFieldIds.toArray(),
            assigneeUserIds = if (filter.assigneeUserIds.isEmptyArrayString()) null else filter.assigneeUserIds.toArray(),
            valuesQueryType = if (filter.valuesQueryType.isEmptyArrayString()) null else filter.valuesQueryType.toArray(),
            searchText = filter.searchText,
            taskStatus = filter.taskStatus,
            dateFrom = if (filter.dateFrom.isNullDateString()) null else filter.dateFrom,
            dateTo = if (filter.dateTo.isNullDateString()) null else filter.dateTo,
            // A range type of 0 is not sent
            dateRangeType = if (filter.dateRangeType == 0) null else filter.dateRangeType,
            dueDate = if (dueDate.isNullOrEmpty()) null else dueDate
        )
    }

    private fun deserializeFormValues(filter: ScoopFilter): List<FormValueFilterField>? {
        // Generic type arguments are erased at runtime, so Moshi needs this explicit parameterized
        // type to find the adapter for the list elements.
        val type = Types.newParameterizedType(List::class.java, FormValueFilterField::class.java)
        // Malformed JSON makes fromJson throw rather than return, so a bad stored value fails the
        // whole mapping.
        return moshi.adapter<List<FormValueFilterField>>(type).fromJson(filter.formValues)
    }

    /**
     * A date stored as the literal text "null" is treated like a missing date.
     */
    fun String?.isNullDateString() = this == null || this == NULL_DATE_STRING

    /**
     * Only the exact text "[]" counts as empty, so "[ ]" with a space would still be parsed.
     */
    fun String?.isEmptyArrayString() = this == null || this == EMPTY_ARRAY_VALUE

    /**
     * This is a member extension, so it can only be called within this class's scope.
     */
    fun String.toArray(): List<String> {
        return DataUtil.JSONArrayStringToStringArray(this)
    }
}
