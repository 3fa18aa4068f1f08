/*
 * Turns a filter's pending change events into at most one API call. The events are merged into a
 * single change object, and its change type picks a POST for an insert, a PUT for an update or a
 * DELETE; each call carries the merged events and the company id. An insert serializes every
 * field, while an update includes only the fields whose names occur in the merged
 * updated-attributes text, and the fields are wrapped under "scoop_filter". The public companion
 * helper buildDueDateObject builds the nested due-date map that uploadParams embeds.
 */
package com.zaldetec.scoop.serializers

import com.zaldetec.scoop.infrastructure.filters.FiltersMapper
import com.zaldetec.scoop.models.ChangeEvent
import com.zaldetec.scoop.models.ScoopFilter
import com.zaldetec.scoop.network.APIConnection
import com.zaldetec.scoop.util.ChangeEventHelper

import io.reactivex.Completable
import io.reactivex.Single

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

class ScoopFilterSerializer(private val apiConnection: APIConnection) {

	/**
	 * The merge runs inside Single.fromCallable, so it happens only on subscription, and an
	 * exception from it becomes an error of the returned Completable rather than being thrown
	 * here.
	 */
	fun uploadFilter(filterId: String, scoopFilter: ScoopFilter?, changeEvents: List<ChangeEvent>): Completable =
		Single.fromCallable { ChangeEventHelper.mergeChangeEvents(changeEvents) }
			.flatMapCompletable(fun(change: JSONObject): Completable {
				// optString yields an empty string when company_id is absent, and the guard below
				// treats that like a missing change type.
				val companyId = change.optString("company_id")

				// Without a change type (an insert and a delete merged) nothing is sent and the
				// events are deleted.
				if (!change.has("change_type") || companyId.isEmpty()) {
					return Completable.fromAction { ChangeEvent.deleteChangeEvents(changeEvents) }
				}

				// optInt without a fallback gives 0 when the value cannot be read as a number.
				val changeType = change.optInt("change_type")
				// PUT and DELETE target the filter by id, while an insert posts to the collection
				// and carries its id in the body, since uploadParams adds "id" only when not
				// updating.
				val url = APIConnection.API_ENDPOINT + "/scoop_filters/" + filterId
				val postEndpoint = APIConnection.API_ENDPOINT + "/scoop_filters"

				when (changeType) {
					-1 -> { /* Do Nothing */
					}
					ChangeEventHelper.ChangeType.INSERT.toInt(),
					ChangeEventHelper.ChangeType.UPDATE.toInt() -> {
						// When scoopFilter is null on an insert or update, nothing is uploaded,
						// control falls through to Completable.complete(), and this method does
						// not delete the events.
						scoopFilter?.let {
							val isUpdate = changeType == ChangeEventHelper.ChangeType.UPDATE.toInt()
							val updatedAttrs = change.optString("updated_attributes")
							// uploadParams may return null when no field was collected, and that
							// value is passed unchanged to the API call.
							val changeData = uploadParams(it, isUpdate, updatedAttrs)
							return if (isUpdate) {
								apiConnection.putAtURL(url, changeData, changeEvents, companyId)
							}
							else {
								apiConnection.postAtURL(postEndpoint, changeData, companyId, changeEvents)
							}
						}
						if (changeType == ChangeEventHelper.ChangeType.DELETE.toInt()) {
							return apiConnection.deleteAtURL(url, changeEvents, companyId)
						}
					}
					ChangeEventHelper.ChangeType.DELETE.toInt() -> {
						return apiConnection.deleteAtURL(url, changeEvents, companyId)
					}
					else -> { /* Do Nothing */
					}
				}

				// Reached for -1, for unknown types and for an insert or update without a filter,
				// and completes with no network call.
				return Completable.complete()
			})

	/**
	 * An update includes a field only when its camelCase name is a substring of updatedAttributes,
	 * so text such as "[name, status]" yields name, status and updated_at. An insert also adds id
	 * and created_at. The body is returned as {"scoop_filter": {...}}, or null when nothing was
	 * collected.
	 */
	private fun uploadParams(scoopFilter: ScoopFilter, isUpdate: Boolean, updatedAttributes: String): JSONObject? {
		val filterParams = JSONObject()

		try {
			if(!isUpdate)
				// putOpt skips a key whose value is null, so null scalar fields are left out of
				// the body entirely.
				filterParams.putOpt("id", scoopFilter.uuid)

			if (!isUpdate || updatedAttributes.contains("name"))
				filterParams.putOpt("name", scoopFilter.name)
			if (!isUpdate || updatedAttributes.contains("sortBy"))
				filterParams.putOpt("sort_by", scoopFilter.sortBy)
			if (!isUpdate || updatedAttributes.contains("priority"))
				filterParams.putOpt("priority", scoopFilter.priority)
			if (!isUpdate || updatedAttributes.contains("accessType"))
				filterParams.putOpt("access_type", scoopFilter.accessType)
			if (!isUpdate || updatedAttributes.contains("status"))
				filterParams.putOpt("status", scoopFilter.status)
			// The list fields here are added only when non-null, unlike assignee_user_ids and
			// form_field_ids below, which send an empty array instead.
			if ((!isUpdate || updatedAttributes.contains("appIds")) && scoopFilter.appIds != null)
				filterParams.putOpt("app_ids", JSONArray(scoopFilter.appIds!!))
			if ((!isUpdate || updatedAttributes.contains("groupIds")) && scoopFilter.groupIds != null)
				filterParams.putOpt("group_ids", JSONArray(scoopFilter.groupIds!!))
			if ((!isUpdate || updatedAttributes.contains("workflowStageIds")) && scoopFilter.workflowStageIds != null)
				filterParams.putOpt("workflow_stage_ids", JSONArray(scoopFilter.workflowStageIds!!))
			if ((!isUpdate || updatedAttributes.contains("formValues")) && scoopFilter.formValues != null)
				filterParams.putOpt("form_values", JSONArray(scoopFilter.formValues!!))
			if ((!isUpdate || updatedAttributes.contains("userIds")) && scoopFilter.userIds != null)
				filterParams.putOpt("user_ids", JSONArray(scoopFilter.userIds!!))
			if (!isUpdate || updatedAttributes.contains("searchText"))
				filterParams.putOpt("search_text", scoopFilter.searchText)
			if (!isUpdate || updatedAttributes.contains("dateRangeType")) {
				// JSONObject.NULL keeps the key present with a null value, whereas putOpt with a
				// Kotlin null would drop the key.
				if (scoopFilter.dateRangeType == null) {
					filterParams.putOpt("date_range_type", JSONObject.NULL)
				}
				else {
					filterParams.putOpt("date_range_type", scoopFilter.dateRangeType)
				}
			}
			if (!isUpdate || updatedAttributes.contains("dateFrom"))
				filterParams.putOpt("date_from", scoopFilter.dateFrom)
			if (!isUpdate || updatedAttributes.contains("dateTo"))
				filterParams.putOpt("date_to", scoopFilter.dateTo)
			// Any one of the three due-date names rebuilds the whole due_date object from all
			// three fields.
			if (!isUpdate || updatedAttributes.contains("dueDateRangeType") || updatedAttributes.contains("dueDateFrom") || updatedAttributes.contains("dueDateTo")) {
				val dueDateObjectParams = JSONObject(buildDueDateObject(scoopFilter) ?: emptyMap<String, Any>())
				// names() is null for an empty object, hence the ?: 0, so due_date is added only
				// when the map yields at least one key.
				if ((dueDateObjectParams.names()?.length() ?: 0) > 0) {
					filterParams.putOpt("due_date", dueDateObjectParams)
				}
			}
			if (!isUpdate || updatedAttributes.contains("activityType"))
				// A missing activity type is sent as "any_type".
				filterParams.putOpt("activity_type", scoopFilter.activityType ?: "any_type")
			if (!isUpdate || updatedAttributes.contains("assigneeUserIds")) {
				if (scoopFilter.assigneeUserIds != null) {
					filterParams.putOpt("assignee_user_ids", JSONArray(scoopFilter.assigneeUserIds!!))
				}
				else {
					filterParams.putOpt("assignee_user_ids", JSONArray())
				}
			}
			if (!isUpdate || updatedAttributes.contains("taskStatus"))
				filterParams.putOpt("task_status", scoopFilter.taskStatus)
			if (!isUpdate || updatedAttributes.contains("filterType"))
				filterParams.putOpt("filter_type", scoopFilter.filterType)
			if (!isUpdate || updatedAttributes.contains("formFieldIds")) {
				if (scoopFilter.formFieldIds != null) {
					filterParams.putOpt("form_field_ids", JSONArray(scoopFilter.formFieldIds!!))
				}
				else {
					filterParams.putOpt("form_field_ids", JSONArray())
				}
			}
			if(!isUpdate)
				filterParams.putOpt("created_at", scoopFilter.createdAt)
			// updated_at is sent on both inserts and updates, whatever updatedAttributes holds.
			filterParams.putOpt("updated_at", scoopFilter.updatedAt)

			// Params are empty, for example, when an update names no listed field and updatedAt is
			// null, and in that case null is returned.
			if (filterParams.length() != 0) {
				val result = JSONObject()
				result.put("scoop_filter", filterParams)
				return result
			}
			return null
		} catch (e: JSONException) {
			// The exception is printed with println, and control leaves the try block with
			// whatever params were set so far.
			println("logcat ScoopFilterSerializer $e")
		}

		// Only reached after a JSONException: the params collected so far, unwrapped
		return filterParams
	}

	companion object {

		/**
		 * Each due date is kept as stored, and a *_display copy gives that day's midnight at UTC
		 * in ISO offset form, so "yyyy-MM-dd" becomes "yyyy-MM-ddT00:00Z". The method returns null
		 * when no value is non-null.
		 */
		fun buildDueDateObject(scoopFilter: ScoopFilter): Map<String, Any?>? {
			val dateRangeObj: MutableMap<String, Any?> = mutableMapOf()

			// Add Date From
			dateRangeObj["date_from"] = scoopFilter.dueDateFrom
			if (scoopFilter.dueDateFrom != null)
				// LocalDate.parse expects ISO yyyy-MM-dd text and throws DateTimeParseException
				// otherwise, which is not a JSONException, so the catch in uploadParams does not
				// stop it.
				dateRangeObj["date_from_display"] =
					LocalDate.parse(scoopFilter.dueDateFrom).atStartOfDay().atOffset(ZoneOffset.UTC)
						.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

			// Add Date To
			dateRangeObj["date_to"] = scoopFilter.dueDateTo
			if (scoopFilter.dueDateTo != null)
				dateRangeObj["date_to_display"] =
					LocalDate.parse(scoopFilter.dueDateTo).atStartOfDay().atOffset(ZoneOffset.UTC)
						.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

			// Add Date Range Type
			if (scoopFilter.dueDateRangeType == null && dateRangeObj.values.filterNotNull().isNotEmpty()) {
				dateRangeObj["date_range_type"] = null
			}
			else FiltersMapper.filterDateRangeTypeName(scoopFilter.dueDateRangeType)?.let { dateRangeObj["date_range_type"] = it }

			// Null values such as that explicit date_range_type are not counted, so only real
			// dates or a mapped type mark the map as a "range".
			return if (dateRangeObj.values.filterNotNull().isNotEmpty()) {
				dateRangeObj["type"] = "range"
				dateRangeObj
			}
			else null
		}

	}

}
