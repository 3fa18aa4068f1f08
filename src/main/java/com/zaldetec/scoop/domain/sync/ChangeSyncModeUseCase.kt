/*
 * Saves a new sync mode through SyncRepository and, only for FOREGROUND_ONLY, then calls
 * removeScheduledSync.
 */
package com.zaldetec.scoop.domain.sync

import io.reactivex.Completable

import javax.inject.Inject

class ChangeSyncModeUseCase @Inject constructor(
    private val syncRepository: SyncRepository
) {

    operator fun invoke(mode: SyncMode): Completable =
        syncRepository.changeSyncMode(mode)
            .andThen(
                if (mode == SyncMode.FOREGROUND_ONLY) {
                    syncRepository.removeScheduledSync()
                } else {
                    Completable.complete()
                }
            )
}
