/*
 * Flattens a filter API response into a ScoopFilter database entity. List fields are stored as
 * JSON strings through Moshi adapters, and string values for due date range, task status and
 * activity type become integer codes. The companion pair converts date range names and codes both
 * ways, so stored codes can be turned back into names.
 */
package com.zaldetec.scoop.infrastructure.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zaldetec.scoop.infrastructure.filters.dto.FilterFormValueResponse
import com.zaldetec.scoop.infrastructure.filters.dto.FilterResponse
import com.zaldetec.scoop.models.ScoopFilter
import dagger.Reusable
import javax.inject.Inject

@Reusable
class FiltersMapper @Inject constructor(
    private val moshi: Moshi
) {

    /**
     * Due date type that forces code 0 regardless of its range name.
     */
    private val exact = "exact"

    /**
     * Task status names coded 1, 0 and 2, and the activity type name coded 0, in
     * mapFilterToEntity.
     */
    private val open = "open"
    private val anyTaskStatus = "any_task_status"
    private val closed = "closed"
    private val any = "any_type"

    /**
     * Activity type names coded 2 and 1.
     */
    private val task = "task"
    private val comment = "comment"

    /**
     * Serializes string ID lists, e.g. listOf("a","b") becomes ["a","b"], into single text
     * columns.
     */
    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java)
    )

    /**
     * Serializes the form value objects as one JSON array string.
     */
    private val formValuesAdapter: JsonAdapter<List<FilterFormValueResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FilterFormValueResponse::class.java)
    )

    // Public Methods
    fun mapFilterToEntity(response: FilterResponse): ScoopFilter {
        return with(response) {
            // Arguments are positional and must follow the ScoopFilter constructor order; the
            // leading null fills the first parameter.
            ScoopFilter(
                null,
                id,
                userId,
                companyId,
                createdAt,
                updatedAt,
                name,
                accessType,
                priority,
                sortBy,
                status,
                listAdapter.toJson(appIds),
                listAdapter.toJson(groupIds),
                listAdapter.toJson(workflowStageIds),
                formValuesAdapter.toJson(formValues),
                listAdapter.toJson(userIds),
                searchText,
                dateFrom,
                dateTo,
                dateRangeType,
                dueDate?.dateFrom,
                dueDate?.dateTo,
                if (dueDate?.type == exact) {
                    // exact wins over any range name, e.g. type exact with range next_month still
                    // stores 0.
                    0
                } else {
                    // Otherwise the range name is coded, e.g. next_month gives 13; a null dueDate
                    // also reaches here and gives null.
                    filterDateRangeIntByName(dueDate?.dateRangeType)
                },
                listAdapter.toJson(formFieldIds),
                filterType,
                valuesQueryType,
                when (taskStatus) {
                    // Unknown or null statuses store null rather than a code.
                    anyTaskStatus -> 0
                    open -> 1
                    closed -> 2
                    else -> null
                },
                when (activityType) {
                    // Same scheme: any_type 0, comment 1, task 2, otherwise null.
                    any -> 0
                    comment -> 1
                    task -> 2
                    else -> null
                },
                listAdapter.toJson(assigneeUserIds),
            )
        }
    }

    companion object {

        @JvmStatic
        fun filterDateRangeIntByName(name: String?): Int? {
            // This is the inverse of filterDateRangeTypeName for codes 0 to 17. Unknown names
            // map to null here. Round trip example:
            // "previous_quarter" gives 10, which gives back "previous_quarter".
            return when (name) {
                "exact" -> 0
                "last_week" -> 1
                "last_month" -> 2
                "last_year" -> 3
                "week_to_date" -> 4
                "month_to_date" -> 5
                "year_to_date" -> 6
                "quarter_to_date" -> 7
                "previous_week" -> 8
                "previous_month" -> 9
                "previous_quarter" -> 10
                "previous_year" -> 11
                "next_week" -> 12
                "next_month" -> 13
                "next_quarter" -> 14
                "last_quarter" -> 15
                "this_month" -> 16
                "this_quarter" -> 17
                else -> null
            }
        }

        @JvmStatic
        fun filterDateRangeTypeName(type: Int?): String? {
            // Codes outside 0 to 17, or null, give null; e.g. 15 gives last_quarter.
            return when (type) {
                0 -> "exact"
                1 -> "last_week"
                2 -> "last_month"
                3 -> "last_year"
                4 -> "week_to_date"
                5 -> "month_to_date"
                6 -> "year_to_date"
                7 -> "quarter_to_date"
                8 -> "previous_week"
                9 -> "previous_month"
                10 -> "previous_quarter"
                11 -> "previous_year"
                12 -> "next_week"
                13 -> "next_month"
                14 -> "next_quarter"
                15 -> "last_quarter"
                16 -> "this_month"
                17 -> "this_quarter"
                else -> null
            }
        }
    }
}
