/*
 * Reads the sync mode once, then runs a sync, scheduling one first when the mode is
 * BACKGROUND_ALLOWED.
 */
package com.zaldetec.scoop.domain.sync

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SyncDataUseCase @Inject constructor(
    private val syncRepository: SyncRepository
) {

    operator fun invoke(): Completable =
        syncRepository.observeSyncMode()
            .take(1)
            .singleOrError()
            .flatMapCompletable { syncMode ->
                if (syncMode == SyncMode.BACKGROUND_ALLOWED) {
                    syncRepository.scheduleSync()
                        .andThen(syncRepository.performSync())
                } else {
                    syncRepository.performSync()
                }
            }
            .subscribeOn(Schedulers.io())
}
