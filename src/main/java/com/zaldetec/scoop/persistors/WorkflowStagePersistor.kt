/*
 * Copies server JSON onto a WorkflowStage entity, setting only the fields whose keys are present.
 * There is no timestamp check, and the result is always an empty list, since stages carry no
 * files.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.WorkflowStage
import com.zaldetec.scoop.models.WorkflowStageDao

import dagger.Reusable

import javax.inject.Inject

import org.json.JSONObject

@Reusable
class WorkflowStagePersistor @Inject constructor(dao: WorkflowStageDao): Persistor<WorkflowStage>(dao) {
    /**
     * Stages are matched by Uuid, which is filled from the JSON "id" key.
     */
    override val uuidProperty = WorkflowStageDao.Properties.Uuid

    override fun createEntity() = WorkflowStage()

    override fun setDataFromJSON(json: JSONObject, workflowStage: WorkflowStage): List<FileDownloadOperation> {
        if (json.has("id")) {
            workflowStage.uuid = json.optString("id")
        }
        if (json.has("app_id")) {
            workflowStage.appId = json.optString("app_id")
        }
        if (json.has("name")) {
            workflowStage.name = json.optString("name")
        }
        if (json.has("action_text")) {
            workflowStage.actionText = json.optString("action_text")
        }
        if (json.has("admin_notes")) {
            workflowStage.adminNotes = json.optString("admin_notes")
        }
        if (json.has("validates_form")) {
            // optBoolean accepts a boolean or the text "true"/"false". Any other value gives
            // false.
            workflowStage.validatesForm = json.optBoolean("validates_form")
        }
        if (json.has("is_archive_stage")) {
            workflowStage.isArchiveStage = json.optBoolean("is_archive_stage")
        }
        if (json.has("stage_order")) {
            // optInt gives 0 for a value that is not numeric, so such a stage would sort as order
            // 0.
            workflowStage.stageOrder = json.optInt("stage_order")
        }

        return listOf()
    }
}
