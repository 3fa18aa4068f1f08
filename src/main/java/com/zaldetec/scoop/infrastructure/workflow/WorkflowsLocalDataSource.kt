/*
 * Persists workflow stage and transition responses into their local tables. Each method maps every
 * response through WorkflowsMapper and writes the whole list with one insert-or-replace call
 * inside a Completable, so nothing runs until subscription; the two tables are written
 * independently, in whatever order callers subscribe.
 */
package com.zaldetec.scoop.infrastructure.workflow

import com.zaldetec.scoop.infrastructure.apps.responses.WorkflowStagesResponse
import com.zaldetec.scoop.infrastructure.apps.responses.WorkflowTransitionsResponse
import com.zaldetec.scoop.models.WorkflowStageDao
import com.zaldetec.scoop.models.WorkflowTransitionDao

import dagger.Reusable

import io.reactivex.Completable

import javax.inject.Inject

@Reusable
class WorkflowsLocalDataSource @Inject constructor(
    private val workflowStageDao: WorkflowStageDao,
    private val workflowTransitionDao: WorkflowTransitionDao,
    private val mapper: WorkflowsMapper
)
{
    /**
     * An empty list still reaches the DAO call as an empty list, and any exception from mapping or
     * writing becomes the Completable's error.
     */
    fun insertWorkflowStages(workflowStageResponses: List<WorkflowStagesResponse>) = Completable.fromAction {
        workflowStageResponses.map { mapper.mapWorkflowStagesToEntity(it) }
        .let { workflowStageDao.insertOrReplaceInTx(it) }
    }

    fun insertWorkflowTransitions(responses: List<WorkflowTransitionsResponse>) = Completable.fromAction {
        responses.map { mapper.mapWorkflowTransitionToEntity(it) }
            .let { workflowTransitionDao.insertOrReplaceInTx(it) }
    }
}
