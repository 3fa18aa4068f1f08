/*
 * Saves role and role-assignment responses locally by mapping each list through RoleToEntityMapper
 * and handing the results to the matching DAO's insertOrReplaceInTx.
 */
package com.zaldetec.scoop.infrastructure.roles

import com.zaldetec.scoop.infrastructure.apps.responses.RoleAssignmentResponse
import com.zaldetec.scoop.infrastructure.groups.response.RoleResponse
import com.zaldetec.scoop.models.RoleAssignmentDao
import com.zaldetec.scoop.models.RoleDao
import dagger.Reusable
import io.reactivex.Completable
import javax.inject.Inject

@Reusable
class RolesLocalDataSource @Inject constructor(
    private val roleDao: RoleDao, private val roleAssignmentDao: RoleAssignmentDao,
    private val mapper: RoleToEntityMapper
) {
    fun insertRoles(roles: List<RoleResponse>): Completable {
        // Nothing is mapped or written until the Completable is subscribed to, and an exception
        // from the mapper or DAO comes out as onError. An empty list is passed on as an empty
        // list.
        return Completable.fromAction {
            roleDao.insertOrReplaceInTx(roles.map(mapper::mapRoleEntity))
        }
    }

    fun insertRoleAssignments(assignments: List<RoleAssignmentResponse>): Completable {
        return Completable.fromAction {
            roleAssignmentDao.insertOrReplaceInTx(assignments.map(mapper::mapRoleAssigmment))
        }
    }
}
