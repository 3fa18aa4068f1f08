/*
 * Logs out by running cleanup steps strictly in sequence: auth user data, local data, user info,
 * scheduled sync, then resetting the sync mode to BACKGROUND_ALLOWED. Each step starts only after
 * the previous one completes, and an error stops the rest.
 */
package com.zaldetec.scoop.domain.authorization

import com.zaldetec.scoop.domain.sync.SyncMode
import com.zaldetec.scoop.domain.sync.SyncRepository
import com.zaldetec.scoop.domain.synchronization.LocalDataManager
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository
import io.reactivex.Completable
import javax.inject.Inject

class LogoutUseCase @Inject constructor(
        private val authService: AuthService,
        private val localDataManager: LocalDataManager,
        private val userInfoRepository: UserInfoRepository,
        private val syncRepository: SyncRepository
) {
    operator fun invoke(): Completable =
            authService.removeUserData()
                    .andThen(localDataManager.clearLocalData())
                    .andThen(userInfoRepository.clearData())
                    .andThen(syncRepository.removeScheduledSync())
                    .andThen(syncRepository.changeSyncMode(SyncMode.BACKGROUND_ALLOWED))
}
