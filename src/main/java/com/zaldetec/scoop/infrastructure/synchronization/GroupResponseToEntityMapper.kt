package com.zaldetec.scoop.infrastructure.synchronization

import com.zaldetec.scoop.infrastructure.groups.CreateGroupResponse
import com.zaldetec.scoop.infrastructure.groups.response.GroupResponse
import com.zaldetec.scoop.models.GroupEntity

import dagger.Reusable

import javax.inject.Inject

@Reusable
class GroupResponseToEntityMapper @Inject constructor() {

    /**
     * A missing isActive means active, and a missing canAssignScoops means false.
     */
    fun mapGroupEntity(it: GroupResponse) = GroupEntity(
        identifier = null,
        uuid = it.id,
        name = it.name,
        description = it.description,
        companyId = it.companyId,
        parentId = it.parentId,
        isActive = it.isActive ?: true,
        canAssignScoops = it.canAssignScoops ?: false
    )

    /**
     * companyId and parentGroupId come from the caller, not the response. The created group's
     * flags are copied as they are, with no defaults applied.
     */
    fun mapCreateGroupResponseToEntity(
        response: CreateGroupResponse,
        companyId: String,
        parentGroupId: String,
    ) = GroupEntity(
        identifier = null,
        uuid = response.group.uuid,
        name = response.group.name,
        description = response.group.description,
        companyId = companyId,
        parentId = parentGroupId,
        isActive = response.group.isActive,
        canAssignScoops = response.group.canAssignScoop,
    )
}
