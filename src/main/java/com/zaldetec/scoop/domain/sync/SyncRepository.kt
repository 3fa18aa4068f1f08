/*
 * Declares the sync data source that the sync use cases rely on: observable mode, state, events
 * and requests, plus Completable commands that run, request, report, schedule and unschedule
 * syncs.
 */
package com.zaldetec.scoop.domain.sync

import io.reactivex.Completable
import io.reactivex.Observable

interface SyncRepository {

    fun observeSyncMode(): Observable<SyncMode>

    fun changeSyncMode(mode: SyncMode): Completable

    fun observeSyncState(): Observable<SyncState>

    fun observeSyncEvents(): Observable<SyncEvent>

    fun observeSyncRequests(): Observable<Unit>

    fun performSync(): Completable

    fun requestSync(): Completable

    fun syncStarted(): Completable

    fun syncSuccess(): Completable

    fun syncError(error: Throwable): Completable

    fun scheduleSync(): Completable

    fun removeScheduledSync(): Completable
}
