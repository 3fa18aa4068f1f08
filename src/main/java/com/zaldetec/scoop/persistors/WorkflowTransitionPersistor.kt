/*
 * Copies a workflow transition's id and its from and to stage ids from server JSON onto the
 * entity. Only keys that are present are set, and the result is always an empty list.
 */
package com.zaldetec.scoop.persistors

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.WorkflowTransition
import com.zaldetec.scoop.models.WorkflowTransitionDao

import dagger.Reusable

import javax.inject.Inject

import org.json.JSONObject

@Reusable
class WorkflowTransitionPersistor @Inject constructor(dao: WorkflowTransitionDao): Persistor<WorkflowTransition>(dao) {
    /**
     * Transitions are matched by Uuid, which is filled from the JSON "id" key.
     */
    override val uuidProperty = WorkflowTransitionDao.Properties.Uuid

    override fun createEntity() = WorkflowTransition()

    override fun setDataFromJSON(json: JSONObject, workflowTransition: WorkflowTransition): List<FileDownloadOperation> {
        if (json.has("id")) {
            workflowTransition.uuid = json.optString("id")
        }
        if (json.has("from_stage_id")) {
            // The stage ids are stored as given, with no check that the stages exist locally.
            workflowTransition.fromStageId = json.optString("from_stage_id")
        }
        if (json.has("to_stage_id")) {
            workflowTransition.toStageId = json.optString("to_stage_id")
        }

        return listOf()
    }
}
