/*
 * Turns a group membership response into the local GroupMembership model by copying its id,
 * groupId and userId, with a null first argument.
 */
package com.zaldetec.scoop.infrastructure.synchronization

import com.zaldetec.scoop.infrastructure.groups.response.GroupMembershipResponse
import com.zaldetec.scoop.models.GroupMembership

import dagger.Reusable

import javax.inject.Inject

@Reusable
class GroupMembershipToEntityMapper @Inject constructor() {

    fun mapGroupMembershipEntity(it: GroupMembershipResponse) = GroupMembership(
        null,
        it.id,
        it.groupId,
        it.userId,
    )
}
