/*
 * Builds GroupEntity models from two kinds of server response, leaving the first argument null in
 * both.
 */
package com.zaldetec.scoop.infrastructure.synchronization

import com.zaldetec.scoop.infrastructure.groups.CreateGroupResponse
import com.zaldetec.scoop.infrastructure.groups.response.GroupResponse
import com.zaldetec.scoop.models.GroupEntity

import dagger.Reusable

import javax.inject.Inject

@Reusable
class GroupResponseToEntityMapper @Inject constructor() {

    /**
     * Missing flags default unevenly: isActive becomes true, while canAssignScoops becomes false.
     */
    fun mapGroupEntity(it: GroupResponse) = GroupEntity(
        null,
        it.id,
        it.name,
        it.description,
        it.companyId,
        it.parentId,
        it.isActive ?: true,
        it.canAssignScoops ?: false
    )

    /**
     * The create response supplies the uuid, name, description and flags, but the company and
     * parent group IDs come from the caller.
     */
    fun mapCreateGroupResponseToEntity(
        response: CreateGroupResponse,
        companyId: String,
        parentGroupId: String,
    ) = GroupEntity(
        null,
        response.group.uuid,
        response.group.name,
        response.group.description,
        companyId,
        parentGroupId,
        response.group.isActive,
        response.group.canAssignScoop,
    )
}
