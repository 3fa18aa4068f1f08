/*
 * Chooses between reusing, suggesting or creating a group. The exact-name and similar-name lookups
 * are combined with zip, and both must succeed before one of three CreateGroupResult cases is
 * picked. CreateGroupUseCase runs only when both lookups return empty lists.
 */
package com.zaldetec.scoop.domain.groups

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject

class CreateOrFindSimilarGroupUseCase @Inject constructor(
    private val groupsRepository: GroupsRepository,
    private val createGroupUseCase: CreateGroupUseCase
) {
    operator fun invoke(groupName: String, parentGroupId: String): Single<CreateGroupResult> =
        Singles.zip(
            groupsRepository.findGroupsWithNameAndParent(groupName, parentGroupId),
            groupsRepository.findSimilarGroups(groupName, parentGroupId)
        ).flatMap { (exactGroups, similarGroups) ->
            when {
                // Exact matches take priority, and they are removed from the similar list. For
                // example, similar [A, B] with exact [A] gives similarGroups [B].
                exactGroups.isNotEmpty() -> Single.just(
                    ExactGroupFound(
                        exactGroup = exactGroups,
                        similarGroups = similarGroups.minus(exactGroups)
                    )
                )
                similarGroups.isNotEmpty() -> Single.just(
                    SimilarGroupsFound(
                        groups = similarGroups
                    )
                )
                else -> createGroup(groupName, parentGroupId)
            }
        }

    /**
     * Wraps the created group as GroupCreated. Here flatMap with Single.just acts as a plain map.
     */
    private fun createGroup(groupName: String, parentGroupId: String) =
        createGroupUseCase(groupName, parentGroupId)
            .flatMap { Single.just(GroupCreated(it)) }
}
