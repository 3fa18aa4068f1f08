/*
 * Creates a group under the current company. It loads the company id, asks the repository to
 * create the group, then schedules that group's global fields download. The created group is
 * emitted only after the scheduling completes, and the whole chain subscribes on the IO scheduler.
 */
package com.zaldetec.scoop.domain.groups

import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CreateGroupUseCase @Inject constructor(
    private val groupsRepository: GroupsRepository,
    private val userInfoRepository: UserInfoRepository,
    private val scoopFieldsRepository: ScoopFieldsRepository
) {
    /**
     * Any failing step makes the Single fail. A scheduling error surfaces as failure even after
     * the group has been created.
     */
    operator fun invoke(groupName: String, parentGroupId: String): Single<Group> =
        userInfoRepository.loadCurrentCompanyId()
            .flatMap { companyId -> groupsRepository.createGroup(groupName, parentGroupId, companyId) }
            .flatMap { createdGroup ->
                scoopFieldsRepository.scheduleGroupGlobalFieldsDownload(createdGroup.id).andThen(
                    Single.just(
                        createdGroup
                    )
                )
            }
            .subscribeOn(Schedulers.io())

}
