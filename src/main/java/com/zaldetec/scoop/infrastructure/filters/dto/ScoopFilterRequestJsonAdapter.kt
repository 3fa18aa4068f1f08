/*
 * Converts ScoopFilterRequest to and from JSON by streaming one object key by key. Reading matches
 * each key against a fixed option table by index and hands the value to one of five typed
 * adapters, which are built once from the Moshi instance and shared between properties. The values
 * are collected in local variables before a single constructor call. Writing emits the same 21
 * keys, in table order, through those same adapters, so the options list and the index branches in
 * fromJson must stay aligned.
 */
package com.zaldetec.scoop.infrastructure.filters.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zaldetec.scoop.infrastructure.filters.FormValueFilterField

/**
 * ScoopFilterRequestJsonAdapter
 *
 * Moshi JSON adapter for ScoopFilterRequest.
 * JSON names are snake_case.
 */
class ScoopFilterRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ScoopFilterRequest>() {

    /**
     * selectName returns a key's position in this list, so index 0 is "name" and index 20 is
     * "due_date". Inserting or reordering an entry shifts every later branch in fromJson, and
     * prebuilt options let the reader match keys without allocating a String for each one.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "filter_type",
        "access_type",
        "activity_type",
        "sort_by",
        "priority",
        "status",
        "app_ids",
        "group_ids",
        "user_ids",
        "workflow_stage_ids",
        "form_values",
        "form_field_ids",
        "assignee_user_ids",
        "values_query_type",
        "task_status",
        "search_text",
        "date_from",
        "date_to",
        "date_range_type",
        "due_date"
    )

    /**
     * One String adapter serves all seven string properties, and the label names only the first
     * property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * The boxed Integer class is requested so that a JSON null decodes to null instead of failing,
     * as the primitive int adapter would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "filterType")
    /**
     * Shared by all seven List<String> properties: a JSON null yields null, while an empty array
     * yields an empty list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "appIds"
        )
    /**
     * Element decoding is delegated to whatever adapter Moshi resolves for FormValueFilterField.
     */
    private val nullableListOfFormValueFilterFieldAdapter: JsonAdapter<List<FormValueFilterField>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FormValueFilterField::class.java),
            emptySet(),
            "formValues"
        )
    /**
     * Values are decoded with Moshi's generic object handling, so numbers arrive as Double and
     * nested objects as maps; for example, {"days": 3} becomes a map holding 3.0 under "days".
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            ),
            emptySet(),
            "dueDate"
        )

    /**
     * Unknown keys are ignored and absent keys leave their property null, so an empty object {}
     * yields a request whose 21 properties are all null.
     */
    override fun fromJson(reader: JsonReader): ScoopFilterRequest {
        var name: String? = null
        var filterType: Int? = null
        var accessType: String? = null
        var activityType: Int? = null
        var sortBy: String? = null
        var priority: String? = null
        var status: String? = null
        var appIds: List<String>? = null
        var groupIds: List<String>? = null
        var userIds: List<String>? = null
        var workflowStageIds: List<String>? = null
        var formValues: List<FormValueFilterField>? = null
        var formFieldIds: List<String>? = null
        var assigneeUserIds: List<String>? = null
        var valuesQueryType: List<String>? = null
        var taskStatus: Int? = null
        var searchText: String? = null
        var dateFrom: String? = null
        var dateTo: String? = null
        var dateRangeType: Int? = null
        var dueDate: Map<String, Any?>? = null

        // Throws if the next token is not an object, so a top-level JSON null is rejected rather
        // than returned as null.
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> filterType = nullableIntAdapter.fromJson(reader)
                2 -> accessType = nullableStringAdapter.fromJson(reader)
                3 -> activityType = nullableIntAdapter.fromJson(reader)
                4 -> sortBy = nullableStringAdapter.fromJson(reader)
                5 -> priority = nullableStringAdapter.fromJson(reader)
                6 -> status = nullableStringAdapter.fromJson(reader)
                7 -> appIds = nullableListOfStringAdapter.fromJson(reader)
                8 -> groupIds = nullableListOfStringAdapter.fromJson(reader)
                9 -> userIds = nullableListOfStringAdapter.fromJson(reader)
                10 -> workflowStageIds = nullableListOfStringAdapter.fromJson(reader)
                11 -> formValues = nullableListOfFormValueFilterFieldAdapter.fromJson(reader)
                12 -> formFieldIds = nullableListOfStringAdapter.fromJson(reader)
                13 -> assigneeUserIds = nullableListOfStringAdapter.fromJson(reader)
                14 -> valuesQueryType = nullableListOfStringAdapter.fromJson(reader)
                15 -> taskStatus = nullableIntAdapter.fromJson(reader)
                16 -> searchText = nullableStringAdapter.fromJson(reader)
                17 -> dateFrom = nullableStringAdapter.fromJson(reader)
                18 -> dateTo = nullableStringAdapter.fromJson(reader)
                19 -> dateRangeType = nullableIntAdapter.fromJson(reader)
                20 -> dueDate = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // A key not found in options makes selectName return -1, and both its name and
                    // its value must be consumed here, or the loop would read the value as the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The object is built only after the whole JSON object has been read, so a decoding error
        // partway through yields no partial request.
        return ScoopFilterRequest(
            name = name,
            filterType = filterType,
            accessType = accessType,
            activityType = activityType,
            sortBy = sortBy,
            priority = priority,
            status = status,
            appIds = appIds,
            groupIds = groupIds,
            userIds = userIds,
            workflowStageIds = workflowStageIds,
            formValues = formValues,
            formFieldIds = formFieldIds,
            assigneeUserIds = assigneeUserIds,
            valuesQueryType = valuesQueryType,
            taskStatus = taskStatus,
            searchText = searchText,
            dateFrom = dateFrom,
            dateTo = dateTo,
            dateRangeType = dateRangeType,
            dueDate = dueDate
        )
    }

    /**
     * Every key is written in the same order as options. For a null property the adapter emits a
     * JSON null, which the writer drops together with its key unless serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value_: ScoopFilterRequest?) {
        // A null request cannot be written by this adapter, and callers that need null output must
        // wrap it with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("filter_type")
        nullableIntAdapter.toJson(writer, value_.filterType)
        writer.name("access_type")
        nullableStringAdapter.toJson(writer, value_.accessType)
        writer.name("activity_type")
        nullableIntAdapter.toJson(writer, value_.activityType)
        writer.name("sort_by")
        nullableStringAdapter.toJson(writer, value_.sortBy)
        writer.name("priority")
        nullableStringAdapter.toJson(writer, value_.priority)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("app_ids")
        nullableListOfStringAdapter.toJson(writer, value_.appIds)
        writer.name("group_ids")
        nullableListOfStringAdapter.toJson(writer, value_.groupIds)
        writer.name("user_ids")
        nullableListOfStringAdapter.toJson(writer, value_.userIds)
        writer.name("workflow_stage_ids")
        nullableListOfStringAdapter.toJson(writer, value_.workflowStageIds)
        writer.name("form_values")
        nullableListOfFormValueFilterFieldAdapter.toJson(writer, value_.formValues)
        writer.name("form_field_ids")
        nullableListOfStringAdapter.toJson(writer, value_.formFieldIds)
        writer.name("assignee_user_ids")
        nullableListOfStringAdapter.toJson(writer, value_.assigneeUserIds)
        writer.name("values_query_type")
        nullableListOfStringAdapter.toJson(writer, value_.valuesQueryType)
        writer.name("task_status")
        nullableIntAdapter.toJson(writer, value_.taskStatus)
        writer.name("search_text")
        nullableStringAdapter.toJson(writer, value_.searchText)
        writer.name("date_from")
        nullableStringAdapter.toJson(writer, value_.dateFrom)
        writer.name("date_to")
        nullableStringAdapter.toJson(writer, value_.dateTo)
        writer.name("date_range_type")
        nullableIntAdapter.toJson(writer, value_.dateRangeType)
        writer.name("due_date")
        // Map values are written according to their runtime types, so whatever was decoded into
        // the map is serialized back as the same kinds of JSON values.
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.dueDate)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, and 40 is only the initial capacity of the
     * string buffer.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ScoopFilterRequest").append(')')
    }
}
