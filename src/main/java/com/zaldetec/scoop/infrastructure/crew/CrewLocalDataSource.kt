/*
 * Saves crew-member responses to the local database. Each response is converted into a CrewMember
 * entity, and the whole list goes to insertOrReplaceInTx inside a deferred Completable that runs
 * only on subscription.
 */
package com.zaldetec.scoop.infrastructure.crew

import com.zaldetec.scoop.models.CrewMember
import com.zaldetec.scoop.models.CrewMemberDao
import dagger.Reusable
import io.reactivex.Completable
import javax.inject.Inject

@Reusable
class CrewLocalDataSource @Inject constructor(
        private val crewMemberDao: CrewMemberDao
) {

    fun saveCrewMembers(responses: List<CrewMemberResponse>): Completable {
        return Completable.fromAction {
            val crewMembers = responses.map { mapCrewMemberToEntity(it) }
            crewMemberDao.insertOrReplaceInTx(crewMembers)
        }
    }

    /**
     * Every field is copied unchanged, including the timestamps, which stay strings. The first
     * constructor argument is always null.
     */
    private fun mapCrewMemberToEntity(crewMemberResponse: CrewMemberResponse) = CrewMember(
            null,
            crewMemberResponse.id,
            crewMemberResponse.scoopId,
            crewMemberResponse.userId,
            crewMemberResponse.createdByUserId,
            crewMemberResponse.updatedByUserId,
            crewMemberResponse.createdAt,
            crewMemberResponse.updatedAt
    )
}
