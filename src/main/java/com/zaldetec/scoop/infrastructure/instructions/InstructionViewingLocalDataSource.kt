/*
 * Saves instruction viewing-status responses to the local database. Each response is mapped to an
 * InstructionViewingStatus entity, and the whole list goes to the DAO in one insert-or-replace
 * call inside a Completable, so nothing is written until it is subscribed.
 */
package com.zaldetec.scoop.infrastructure.instructions

import com.zaldetec.scoop.models.InstructionViewingStatus
import com.zaldetec.scoop.models.InstructionViewingStatusDao

import dagger.Reusable

import io.reactivex.Completable

import javax.inject.Inject

@Reusable
class InstructionViewingLocalDataSource @Inject constructor(private val instructionViewingStatusDao: InstructionViewingStatusDao) {
    fun saveInstructionsViewingStatusResponses(responses: List<InstructionViewingStatusResponse>): Completable {
        return Completable.fromAction {
            // An empty list still reaches the DAO, as an empty list.
            instructionViewingStatusDao.insertOrReplaceInTx(responses.map { response -> mapInstructionStatusToEntity(response) })
        }
    }

    /**
     * Arguments are positional, so their order must match InstructionViewingStatus's constructor;
     * the three slots this response has no value for are passed as null.
     */
    private fun mapInstructionStatusToEntity(response: InstructionViewingStatusResponse) =
        InstructionViewingStatus(
            null,
            response.id,
            response.scoopId,
            response.globalMediaFileId,
            response.userId,
            response.status,
            null,
            null,
            response.createdAt,
            response.updatedAt
        )
}
