/*
 * Converts workflow stage and transition responses into database entities, one entity per
 * response, with no shared state.
 */
package com.zaldetec.scoop.infrastructure.workflow

import com.zaldetec.scoop.infrastructure.apps.responses.WorkflowStagesResponse
import com.zaldetec.scoop.infrastructure.apps.responses.WorkflowTransitionsResponse
import com.zaldetec.scoop.models.WorkflowStage
import com.zaldetec.scoop.models.WorkflowTransition

import dagger.Reusable

import javax.inject.Inject

@Reusable
class WorkflowsMapper @Inject constructor() {
    /**
     * The first constructor argument is passed as null; a missing validatesForm or isArchiveStage
     * becomes false and a missing stageOrder becomes 1, so a response with only id, appId and name
     * yields a non-archive stage at order 1.
     */
    fun mapWorkflowStagesToEntity(response: WorkflowStagesResponse) = WorkflowStage(
        null,
        response.id,
        response.appId,
        response.name,
        response.actionText,
        response.adminNotes,
        response.validatesForm ?: false,
        response.isArchiveStage ?: false,
        response.stageOrder ?: 1
    )

    /**
     * The first argument is null here too, and both stage ids are copied as given, with no
     * defaulting.
     */
    fun mapWorkflowTransitionToEntity(response: WorkflowTransitionsResponse) = WorkflowTransition(
        null,
        response.id,
        response.fromStageId,
        response.toStageId
    )
}
