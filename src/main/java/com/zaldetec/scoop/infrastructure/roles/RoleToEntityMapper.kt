package com.zaldetec.scoop.infrastructure.roles

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zaldetec.scoop.infrastructure.apps.responses.RoleAssignmentResponse
import com.zaldetec.scoop.infrastructure.groups.response.RoleResponse
import com.zaldetec.scoop.infrastructure.userinfo.PermissionsSerialized
import com.zaldetec.scoop.models.Role
import com.zaldetec.scoop.models.RoleAssignment
import dagger.Reusable
import javax.inject.Inject

@Reusable
class RoleToEntityMapper @Inject constructor(private val moshi: Moshi) {

    /**
     * Permissions are kept on the entity as a JSON string, not as a nested object.
     */
    fun mapRoleEntity(it: RoleResponse): Role {
        val serializedPerms = moshi.adapter(PermissionsSerialized::class.java).toJson(it.serializedPermissions)
        // Only serverId comes from the response; the local id stays null here.
        return Role(
            id = null,
            serverId = it.id,
            name = it.name,
            description = it.description,
            serializedPermissions = serializedPerms
        )
    }

    fun mapRoleAssigmment(response: RoleAssignmentResponse): RoleAssignment {
        // Moshi needs the full Map<String, String> type because generic arguments are erased, so
        // Map::class.java alone cannot select the adapter.
        val serializeMapType = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        return RoleAssignment(
            null,
            serverId = response.id,
            appId = response.appId,
            defaultPermissionSchemeId = response.defaultPermissionSchemeId,
            roleId = response.roleId,
            serializedStageMapping = moshi.adapter<Map<String, String?>>(serializeMapType).toJson(response.stageMapping),
            assignmentType = response.assignmentType
        )
    }
}
