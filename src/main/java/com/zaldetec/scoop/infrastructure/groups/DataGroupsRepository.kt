package com.zaldetec.scoop.infrastructure.groups

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.domain.groups.Group
import com.zaldetec.scoop.domain.groups.GroupsRepository
import com.zaldetec.scoop.infrastructure.companies.CompaniesLocalDataSource
import com.zaldetec.scoop.infrastructure.datasource.DataSourcesLocalDataSource
import com.zaldetec.scoop.infrastructure.groups.response.GetGroupsResponse
import com.zaldetec.scoop.infrastructure.roles.RolesLocalDataSource
import com.zaldetec.scoop.infrastructure.users.UsersLocalDataSource
import com.zaldetec.scoop.models.GroupEntity
import com.zaldetec.scoop.util.Preferences
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Groups come from the server (restore_groups on the first data load, and a created group), and
 * are looked up in the local database.
 */
class DataGroupsRepository(
    private val groupsApi: GroupsApi,
    private val groupsLocalDataSource: GroupsLocalDataSource,
    private val usersLocalDataSource: UsersLocalDataSource,
    private val companiesLocalDataSource: CompaniesLocalDataSource,
    private val rolesLocalDataSource: RolesLocalDataSource,
    private val dataSourcesLocalDataSource: DataSourcesLocalDataSource,
) : GroupsRepository {

    /**
     * The group is kept locally only once the server has created it.
     */
    override fun createGroup(groupName: String, parentGroupId: String, companyId: String): Single<Group> =
        groupsApi.createGroup(
            CreateGroupRequest(GroupRequest(name = groupName, companyId = companyId, parentId = parentGroupId))
        ).flatMap { response ->
            groupsLocalDataSource.saveCreateGroupResponse(response, companyId, parentGroupId)
                .andThen(Single.just(Group(name = response.group.name, id = response.group.uuid)))
        }

    /**
     * Groups under the same parent whose name equals the given one, ignoring case and surrounding
     * blanks.
     */
    override fun findGroupsWithNameAndParent(name: String, parentId: String): Single<List<Group>> =
        groupsLocalDataSource.loadGroupsWithParent(parentId).map { groups ->
            groups.filter { it.name?.trim().equals(name.trim(), ignoreCase = true) }.map(::toGroup)
        }

    /**
     * Groups under the same parent whose name contains the given one or is contained in it,
     * ignoring case. Exact matches are among them.
     */
    override fun findSimilarGroups(name: String, parentId: String): Single<List<Group>> =
        groupsLocalDataSource.loadGroupsWithParent(parentId).map { groups ->
            val wanted = name.trim()
            groups.filter {
                val groupName = it.name?.trim().orEmpty()
                groupName.isNotEmpty() && wanted.isNotEmpty() &&
                    (groupName.contains(wanted, ignoreCase = true) || wanted.contains(groupName, ignoreCase = true))
            }.map(::toGroup)
        }

    /**
     * Saves everything restore_groups returns, one kind after the other, and gives back the files
     * to download (company logos and user avatars).
     */
    override fun downloadGroupsAndRelatedModels(): Single<List<FileDownloadOperation>> =
        groupsApi.loadUserGroups()
            .flatMap { response ->
                Single.concatArray(
                    saveSessionValues(response).withoutDownload(),
                    companiesLocalDataSource.insertCompanies(response.companies ?: listOf()),
                    companiesLocalDataSource.insertCompanyMemberships(response.companyMemberships
                        ?: listOf()).withoutDownload(),
                    groupsLocalDataSource.insertGroups(response.groups ?: listOf()).withoutDownload(),
                    groupsLocalDataSource.insertGroupMemberships(response.groupMemberships
                        ?: listOf()).withoutDownload(),
                    rolesLocalDataSource.insertRoles(response.roles ?: listOf()).withoutDownload(),
                    usersLocalDataSource.insertUsers(response.users ?: listOf()),
                    dataSourcesLocalDataSource.insertDataSources(response.dataSource ?: listOf())
                        .withoutDownload(),
                    dataSourcesLocalDataSource.insertDataSourceChoices(response.dataSourceChoices
                        ?: listOf()).withoutDownload(),
                ).toList().map { operations -> operations.flatten() }
            }

    override fun loadGroup(groupId: String): Single<GroupEntity> =
        groupsLocalDataSource.loadGroupById(groupId)

    /**
     * The current user and the sync point, as the legacy restore stores them. A company already
     * chosen is kept; otherwise the last one the user viewed, or the first company the user is an
     * active member of.
     */
    private fun saveSessionValues(response: GetGroupsResponse): Completable =
        Completable.fromAction {
            response.currentUserId?.let { Preferences.setCurrentUserId(it) }
            response.syncedAtDateTime?.let { Preferences.setSyncedAt(it) }
            if (Preferences.getCompanyId().isNullOrEmpty()) {
                val companyId = response.lastCompanyId
                    ?: response.companyMemberships
                        ?.firstOrNull { it.userId == response.currentUserId && it.isActive == true }
                        ?.companyId
                companyId?.let { Preferences.setCompanyId(it) }
            }
        }

    private fun toGroup(entity: GroupEntity): Group = Group(name = entity.name.orEmpty(), id = entity.uuid)
}

/**
 * Emits an empty list once the Completable completes, and any error passes through unchanged.
 */
private fun Completable.withoutDownload(): Single<List<FileDownloadOperation>> {
    return andThen(Single.just(emptyList()))
}
