/*
 * Converts FilterResponse to and from a JSON object with Moshi, mapping 26 snake_case keys onto
 * its properties. The constructor looks up delegate adapters from Moshi once, and both directions
 * reuse them. fromJson streams the object key by key, uses the option index to store each value in
 * a local, and builds the result only after the object closes. toJson writes every key in the same
 * fixed order. Only "id" must be present.
 */
package com.zaldetec.scoop.infrastructure.filters.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FilterResponseJsonAdapter : JsonAdapter<FilterResponse> {
  /**
   * The position of each name here is the number selectName returns and the when branches in
   * fromJson match on, so reordering or inserting a name shifts every branch after it; for example
   * "filter_type" is index 12 and lands in _filterType.
   */
  private final val options: JsonReader.Options = JsonReader.Options.of("id", "name", "access_type", "activity_type", "app_ids", "assignee_user_ids", "company_id", "created_at", "date_from", "date_range_type", "date_to", "due_date", "filter_type", "form_field_ids", "form_values", "group_ids", "priority", "search_text", "sort_by", "status", "task_status", "updated_at", "user_id", "user_ids", "values_query_type", "workflow_stage_ids")

  /**
   * Only "id" uses this adapter, and fromJson checks its result for null so that the id passed to
   * FilterResponse is never null.
   */
  private final val stringAdapter: JsonAdapter<String>

  private final val nullableStringAdapter: JsonAdapter<String?>

  private final val nullableListOfStringAdapter: JsonAdapter<List<String>?>

  /**
   * Both date_range_type and filter_type use this adapter; javaObjectType asks for the boxed
   * Integer type, so a JSON null can come back as Kotlin null.
   */
  private final val nullableIntAdapter: JsonAdapter<Int?>

  private final val nullableDateResponseAdapter: JsonAdapter<DateResponse?>

  private final val nullableListOfFilterFormValueResponseAdapter: JsonAdapter<List<FilterFormValueResponse>?>

  /**
   * The third argument to each lookup is a Kotlin property name, not a JSON key; stringAdapter and
   * nullableStringAdapter are requested with the same type and annotations.
   */
  public constructor(moshi: Moshi): super() {
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "name")
    nullableListOfStringAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "appIds")
    nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "dateRangeType")
    nullableDateResponseAdapter = moshi.adapter(DateResponse::class.java, emptySet(), "dueDate")
    nullableListOfFilterFormValueResponseAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        FilterFormValueResponse::class.java), emptySet(), "formValues")
  }

  /**
   * This fixed label only identifies the adapter when it is printed or logged.
   */
  public override fun toString(): String {
    return "GeneratedJsonAdapter(FilterResponse)"
  }

  /**
   * Every local starts as null, so a key missing from the input leaves that property null; a
   * repeated key overwrites the earlier value, so the last occurrence wins.
   */
  public override fun fromJson(reader: JsonReader): FilterResponse {
    var _id: String? = null
    var _name: String? = null
    var _accessType: String? = null
    var _activityType: String? = null
    var _appIds: List<String>? = null
    var _assigneeUserIds: List<String>? = null
    var _companyId: String? = null
    var _createdAt: String? = null
    var _dateFrom: String? = null
    var _dateRangeType: Int? = null
    var _dateTo: String? = null
    var _dueDate: DateResponse? = null
    var _filterType: Int? = null
    var _formFieldIds: List<String>? = null
    var _formValues: List<FilterFormValueResponse>? = null
    var _groupIds: List<String>? = null
    var _priority: String? = null
    var _searchText: String? = null
    var _sortBy: String? = null
    var _status: String? = null
    var _taskStatus: String? = null
    var _updatedAt: String? = null
    var _userId: String? = null
    var _userIds: List<String>? = null
    var _valuesQueryType: String? = null
    var _workflowStageIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: reading {"id":"a","filter_type":2,"extra":1} gives 0, then 12, then -1, which
      // yields a FilterResponse with id "a", filterType 2 and every other property null.
      when(reader.selectName(options)) {
        0 -> {
          _id = stringAdapter.fromJson(reader)
          // An explicit JSON null for "id" fails here, with the property name and reader path, as
          // soon as it is read rather than at the final check.
          if (_id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          _name = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          _accessType = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          _activityType = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          _appIds = nullableListOfStringAdapter.fromJson(reader)
        }
        5 -> {
          _assigneeUserIds = nullableListOfStringAdapter.fromJson(reader)
        }
        6 -> {
          _companyId = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          _createdAt = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          _dateFrom = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          _dateRangeType = nullableIntAdapter.fromJson(reader)
        }
        10 -> {
          _dateTo = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          _dueDate = nullableDateResponseAdapter.fromJson(reader)
        }
        12 -> {
          _filterType = nullableIntAdapter.fromJson(reader)
        }
        13 -> {
          _formFieldIds = nullableListOfStringAdapter.fromJson(reader)
        }
        14 -> {
          _formValues = nullableListOfFilterFormValueResponseAdapter.fromJson(reader)
        }
        15 -> {
          _groupIds = nullableListOfStringAdapter.fromJson(reader)
        }
        16 -> {
          _priority = nullableStringAdapter.fromJson(reader)
        }
        17 -> {
          _searchText = nullableStringAdapter.fromJson(reader)
        }
        18 -> {
          _sortBy = nullableStringAdapter.fromJson(reader)
        }
        19 -> {
          _status = nullableStringAdapter.fromJson(reader)
        }
        20 -> {
          _taskStatus = nullableStringAdapter.fromJson(reader)
        }
        21 -> {
          _updatedAt = nullableStringAdapter.fromJson(reader)
        }
        22 -> {
          _userId = nullableStringAdapter.fromJson(reader)
        }
        23 -> {
          _userIds = nullableListOfStringAdapter.fromJson(reader)
        }
        24 -> {
          _valuesQueryType = nullableStringAdapter.fromJson(reader)
        }
        25 -> {
          _workflowStageIds = nullableListOfStringAdapter.fromJson(reader)
        }
        -1 -> {
          // An unmatched key needs both its name and its value consumed; skipping only the name
          // would leave its value to be read next as if it were a name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed before the id check, so a missing-id error is raised only after the
    // whole object has been consumed.
    reader.endObject()
    var _result: FilterResponse
    // "id" is the only required key and its absence throws missingProperty; every other property
    // may be absent or null without error.
    if (_id == null) {
      throw Util.missingProperty("id", "id", reader)
    } else {
      // The arguments are positional, so their order must match the FilterResponse constructor
      // parameters exactly.
      _result = FilterResponse(_id, _name, _accessType, _activityType, _appIds, _assigneeUserIds,
          _companyId, _createdAt, _dateFrom, _dateRangeType, _dateTo, _dueDate, _filterType,
          _formFieldIds, _formValues, _groupIds, _priority, _searchText, _sortBy, _status,
          _taskStatus, _updatedAt, _userId, _userIds, _valuesQueryType, _workflowStageIds)
    }
    return _result
  }

  /**
   * Output keys match the names in options, so a value written here reads back into the same
   * property through fromJson.
   */
  public override fun toJson(writer: JsonWriter, value_: FilterResponse?): Unit {
    // A null top-level value is refused outright; wrapping this adapter with nullSafe() makes it
    // write JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 26 keys are written every time, in the same order as options; nullable properties pass
    // null to their delegates, and whether those keys then appear depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    // Property id is non-null, so this always writes a string value.
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("access_type")
    nullableStringAdapter.toJson(writer, value_.accessType)
    writer.name("activity_type")
    nullableStringAdapter.toJson(writer, value_.activityType)
    writer.name("app_ids")
    nullableListOfStringAdapter.toJson(writer, value_.appIds)
    writer.name("assignee_user_ids")
    nullableListOfStringAdapter.toJson(writer, value_.assigneeUserIds)
    writer.name("company_id")
    nullableStringAdapter.toJson(writer, value_.companyId)
    writer.name("created_at")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("date_from")
    nullableStringAdapter.toJson(writer, value_.dateFrom)
    writer.name("date_range_type")
    nullableIntAdapter.toJson(writer, value_.dateRangeType)
    writer.name("date_to")
    nullableStringAdapter.toJson(writer, value_.dateTo)
    writer.name("due_date")
    // The nested due date is written by the DateResponse adapter that Moshi supplied, so its inner
    // key names come from that adapter, not from this class.
    nullableDateResponseAdapter.toJson(writer, value_.dueDate)
    writer.name("filter_type")
    nullableIntAdapter.toJson(writer, value_.filterType)
    writer.name("form_field_ids")
    nullableListOfStringAdapter.toJson(writer, value_.formFieldIds)
    writer.name("form_values")
    nullableListOfFilterFormValueResponseAdapter.toJson(writer, value_.formValues)
    writer.name("group_ids")
    nullableListOfStringAdapter.toJson(writer, value_.groupIds)
    writer.name("priority")
    nullableStringAdapter.toJson(writer, value_.priority)
    writer.name("search_text")
    nullableStringAdapter.toJson(writer, value_.searchText)
    writer.name("sort_by")
    nullableStringAdapter.toJson(writer, value_.sortBy)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("task_status")
    nullableStringAdapter.toJson(writer, value_.taskStatus)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("user_ids")
    nullableListOfStringAdapter.toJson(writer, value_.userIds)
    writer.name("values_query_type")
    nullableStringAdapter.toJson(writer, value_.valuesQueryType)
    writer.name("workflow_stage_ids")
    nullableListOfStringAdapter.toJson(writer, value_.workflowStageIds)
    // Closing the object here pairs with beginObject above; the writer expects the two calls to
    // match before the enclosing document can be finished.
    writer.endObject()
  }
}
