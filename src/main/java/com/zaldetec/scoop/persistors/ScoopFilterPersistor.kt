/*
 * Fills a ScoopFilter entity from saved-filter JSON, copying each key only when it is present.
 * Most values, including id lists and form values, are stored as the raw text of their JSON. A few
 * enumerated strings become small integer codes: due date range types through FiltersMapper, and
 * task status and activity type through fixed tables. No timestamp comparison happens here, so
 * every call overwrites whichever fields are present.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.infrastructure.filters.FiltersMapper
import com.zaldetec.scoop.models.ScoopFilter
import com.zaldetec.scoop.models.ScoopFilterDao
import com.zaldetec.scoop.util.DataUtil
import dagger.Reusable
import javax.inject.Inject
import org.greenrobot.greendao.Property
import org.json.JSONException
import org.json.JSONObject

@Reusable
class ScoopFilterPersistor @Inject constructor(dao: ScoopFilterDao):
    Persistor<ScoopFilter>(dao) {

    override fun createEntity(): ScoopFilter {
        return ScoopFilter()
    }

    override val uuidProperty: Property get() {
        return ScoopFilterDao.Properties.Uuid
    }

    override fun setDataFromJSON(json: JSONObject, entity: ScoopFilter): List<FileDownloadOperation> {
        if (json.has("id")) {
            entity.uuid = json.optString("id")
        }
        if (json.has("user_id")) {
            entity.userId = json.optString("user_id")
        }
        if (json.has("company_id")) {
            entity.companyId = json.optString("company_id")
        }
        if (json.has("created_at")) {
            entity.createdAt = json.optString("created_at")
        }
        if (json.has("updated_at")) {
            entity.updatedAt = json.optString("updated_at")
        }
        if (json.has("name")) {
            entity.name = json.optString("name")
        }
        if (json.has("access_type")) {
            entity.accessType = json.optString("access_type")
        }
        if (json.has("priority")) {
            entity.priority = json.optString("priority")
        }
        if (json.has("sort_by")) {
            entity.sortBy = json.optString("sort_by")
        }
        if (json.has("status")) {
            entity.status = json.optString("status")
        }
        // List keys are stored as JSON text; for example, the array ["a","b"] becomes the string
        // ["a","b"].
        if (json.has("app_ids")) {
            entity.appIds = json.optString("app_ids")
        }
        if (json.has("group_ids")) {
            entity.groupIds = json.optString("group_ids")
        }
        if (json.has("workflow_stage_ids")) {
            entity.workflowStageIds = json.optString("workflow_stage_ids")
        }
        if (json.has("form_values")) {
            entity.formValues = json.optString("form_values")
        }
        if (json.has("user_ids")) {
            entity.userIds = json.optString("user_ids")
        }
        if (json.has("search_text")) {
            // When DataUtil.isStringEmpty accepts the text, null is stored instead of the string.
            if (DataUtil.isStringEmpty(json.optString("search_text"))) {
                entity.searchText = null as String?
            } else {
                entity.searchText = json.optString("search_text")
            }
        }
        if (json.has("due_date")) {
            // getJSONObject throws if due_date is not an object, for example JSON null, and the
            // catch then skips every due date field. If getString fails on date_range_type,
            // date_from and date_to are left unset too.
            try {
                val dueDateObject = json.getJSONObject("due_date")
                // An exact due date is coded 0 and ignores date_range_type; any other type takes
                // its code from FiltersMapper by name.
                if (dueDateObject.optString("type") == "exact") {
                    entity.dueDateRangeType = 0
                } else {
                    entity.dueDateRangeType = FiltersMapper.filterDateRangeIntByName(dueDateObject.getString("date_range_type"))
                }
                if (dueDateObject.has("date_from")) {
                    entity.dueDateFrom = dueDateObject.optString("date_from")
                }
                if (dueDateObject.has("date_to")) {
                    entity.dueDateTo = dueDateObject.optString("date_to")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        if (json.has("date_from")) {
            entity.dateFrom = json.optString("date_from")
        }
        if (json.has("date_to")) {
            entity.dateTo = json.optString("date_to")
        }
        // JSON null is skipped here, whereas date_from and date_to above are copied whenever the
        // key exists.
        if (json.has("date_range_type") && !json.isNull("date_range_type")) {
            // optInt also accepts a numeric string and yields 0 when the value cannot be read as a
            // number.
            entity.dateRangeType = json.optInt("date_range_type")
        }
        if (json.has("form_field_ids")) {
            entity.formFieldIds = json.optString("form_field_ids")
        }
        if (json.has("filter_type")) {
            entity.filterType = json.optInt("filter_type")
        }
        if (json.has("values_query_type")) {
            entity.valuesQueryType = json.optString("values_query_type")
        }
        if (json.has("task_status")) {
            // open maps to 1, closed to 2, any_task_status to 0. An unknown string matches no
            // branch and keeps the previous taskStatus.
            when (json.optString("task_status")) {
                "any_task_status" -> entity.taskStatus = 0
                "open" -> entity.taskStatus = 1
                "closed" -> entity.taskStatus = 2
            }
        }
        if (json.has("activity_type")) {
            // Same scheme for activity: any_type is 0, comment 1, task 2, and anything else keeps
            // the old value.
            when (json.optString("activity_type")) {
                "any_type" -> entity.activityType = 0
                "comment" -> entity.activityType = 1
                "task" -> entity.activityType = 2
            }
        }
        if (json.has("assignee_user_ids")) {
            entity.assigneeUserIds = json.optString("assignee_user_ids")
        }
        // Filters carry no files to download.
        return emptyList()
    }
}
