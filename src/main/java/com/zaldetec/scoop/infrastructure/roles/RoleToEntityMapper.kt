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
            null,
            it.id,
            it.name,
            it.description,
            serializedPerms
        )
    }

    fun mapRoleAssigmment(response: RoleAssignmentResponse): RoleAssignment {
        // Moshi needs the full Map<String, String> type because generic arguments are erased, so
        // Map::class.java alone cannot select the adapter.
        val serializeMapType = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        return RoleAssignment(
            null,
            response.id,
            response.appId,
            response.defaultPermissionSchemeId,
            response.roleId,
            moshi.adapter<Map<String, String>>(serializeMapType).toJson(response.stageMapping),
            response.assignmentType
        )
    }
}
