/*
 * Reads and writes local group records through the injected DAOs, wrapping each operation in a
 * lazy RxJava Single or Completable so the database work runs only on subscription, on whatever
 * scheduler the caller picks. Network responses are turned into entities by the two mappers before
 * being inserted or replaced.
 */
package com.zaldetec.scoop.infrastructure.groups

import com.zaldetec.scoop.infrastructure.groups.response.GroupMembershipResponse
import com.zaldetec.scoop.infrastructure.groups.response.GroupResponse
import com.zaldetec.scoop.infrastructure.synchronization.GroupMembershipToEntityMapper
import com.zaldetec.scoop.infrastructure.synchronization.GroupResponseToEntityMapper
import com.zaldetec.scoop.models.GroupEntity
import com.zaldetec.scoop.models.GroupEntityDao
import com.zaldetec.scoop.models.GroupMembershipDao
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class GroupsLocalDataSource @Inject constructor(
  private val groupsDao: GroupEntityDao,
  private val groupMembershipDao: GroupMembershipDao,
  private val groupsMapper: GroupResponseToEntityMapper,
  private val groupMembershipMapper: GroupMembershipToEntityMapper
) {

  fun loadGroupById(groupId: String): Single<GroupEntity> =
      Single.fromCallable {
        // Uses a static lookup on GroupEntity rather than the injected groupsDao.
        GroupEntity.groupById(groupId)
      }

  fun loadGroupsWithParent(parentId: String): Single<List<GroupEntity>> =
      Single.fromCallable {
        // Returns an empty list, not an error, when no group has this parent.
        groupsDao.queryBuilder().where(GroupEntityDao.Properties.ParentId.eq(parentId)).list()
      }

  fun saveCreateGroupResponse(
      response: CreateGroupResponse,
      companyId: String,
      parentGroupId: String
  ): Completable =
      Completable.fromAction {
        groupsDao.insertOrReplace(
            groupsMapper.mapCreateGroupResponseToEntity(response, companyId, parentGroupId)
        )
      }

  fun insertGroups(responses: List<GroupResponse>): Completable =
      Completable.fromAction {
        // The whole list is written in one transaction, and rows whose key already exists are
        // replaced.
        groupsDao.insertOrReplaceInTx(
            responses.map {
              groupsMapper.mapGroupEntity(it)
            }
        )
      }

  fun insertGroupMemberships(groupMemberships: List<GroupMembershipResponse>): Completable =
      Completable.fromAction {
        groupMembershipDao.insertOrReplaceInTx(
            groupMemberships.map {
              groupMembershipMapper.mapGroupMembershipEntity(it)
            }
        )
      }
}
