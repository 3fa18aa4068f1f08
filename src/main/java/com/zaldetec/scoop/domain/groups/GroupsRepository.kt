/*
 * Contract for creating groups, finding exact or similar names under a parent, downloading groups
 * and related models, and loading one group entity.
 */
package com.zaldetec.scoop.domain.groups

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.models.GroupEntity
import io.reactivex.Single

interface GroupsRepository {
    fun createGroup(groupName: String, parentGroupId: String, companyId: String): Single<Group>

    fun findGroupsWithNameAndParent(name: String, parentId: String): Single<List<Group>>

    fun findSimilarGroups(name: String, parentId: String): Single<List<Group>>

    fun downloadGroupsAndRelatedModels(): Single<List<FileDownloadOperation>>

    fun loadGroup(groupId: String): Single<GroupEntity>
}
