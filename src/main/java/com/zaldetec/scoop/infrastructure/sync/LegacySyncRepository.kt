/*
 * Publishes sync status through Rx subjects and runs syncs and their background scheduling.
 * performSync chains syncStarted, the helper's sync and syncSuccess, and routes failures through
 * syncError. Subscribers to observeSyncState therefore see loading and then idle, while
 * observeSyncEvents gets one success or error event per run. The sync mode is read from
 * SharedPrefsSyncStore at construction, and changeSyncMode keeps it in step with the store.
 * scheduleSync and removeScheduledSync manage one unique periodic WorkManager job.
 */
package com.zaldetec.scoop.infrastructure.sync

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.zaldetec.scoop.domain.sync.SyncEvent
import com.zaldetec.scoop.domain.sync.SyncEventError
import com.zaldetec.scoop.domain.sync.SyncEventSuccess
import com.zaldetec.scoop.domain.sync.SyncMode
import com.zaldetec.scoop.domain.sync.SyncRepository
import com.zaldetec.scoop.domain.sync.SyncState
import com.zaldetec.scoop.domain.sync.SyncStateIdle
import com.zaldetec.scoop.domain.sync.SyncStateLoading
import com.zaldetec.scoop.sync.SyncHelper
import com.zaldetec.scoop.util.Preferences
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import java.util.concurrent.TimeUnit

private const val SYNC_WORK_NAME = "synchronization-work"

internal class LegacySyncRepository(
    private val syncStore: SharedPrefsSyncStore,
    private val syncHelper: SyncHelper,
    private val workManager: Lazy<WorkManager>
) :
    SyncRepository {

    /**
     * Behavior subjects replay their latest value, so a late subscriber still gets the current
     * state and mode; the init block seeds both.
     */
    private val syncState = BehaviorSubject.create<SyncState>()
    private val syncModeState = BehaviorSubject.create<SyncMode>()
    /**
     * Publish subjects hold no value, so events and requests sent while nobody is subscribed are
     * lost.
     */
    private val syncEvents = PublishSubject.create<SyncEvent>()
    private val syncRequestEvents = PublishSubject.create<Unit>()

    private val lastSyncDate: LocalDateTime?
        get() {
            // A missing or empty stored value gives null. Otherwise the offset timestamp is
            // shifted to the device zone, so 10:00+02:00 reads as 08:00 on a device set to UTC. A
            // malformed string makes parse throw.
            val syncedAt = Preferences.getSyncedAt()
            return if (syncedAt.isNullOrEmpty()) {
                null
            } else {
                OffsetDateTime.parse(syncedAt).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
            }
        }

    init {
        syncModeState.onNext(syncStore.readSyncMode())
        syncState.onNext(SyncStateIdle(lastSyncDate))
    }

    override fun observeSyncState(): Observable<SyncState> =
        syncState

    override fun observeSyncEvents(): Observable<SyncEvent> =
        syncEvents

    override fun performSync(): Completable =
        syncStarted().andThen(syncHelper.sync()).andThen(syncSuccess())
            .onErrorResumeNext { throwable ->
                syncError(throwable).andThen(Completable.error(throwable))
            }

    override fun syncStarted(): Completable =
        Completable.fromAction { syncState.onNext(SyncStateLoading) }

    override fun syncSuccess(): Completable =
        Completable.fromAction {
            syncEvents.onNext(SyncEventSuccess)
            // The timestamp is read from preferences again each time rather than cached.
            syncState.onNext(SyncStateIdle(lastSyncDate))
        }

    override fun syncError(error: Throwable): Completable =
        Completable.fromAction {
            syncEvents.onNext(SyncEventError(error))
            syncState.onNext(SyncStateIdle(lastSyncDate))
        }

    override fun observeSyncMode(): Observable<SyncMode> =
        syncModeState

    override fun changeSyncMode(mode: SyncMode): Completable =
        Completable.fromAction {
            syncStore.saveSyncMode(mode)
            syncModeState.onNext(mode)
        }

    override fun scheduleSync(): Completable =
        Completable.fromAction {
            // KEEP leaves an already enqueued job of this name untouched, so repeated calls do not
            // reset its timing. The job runs SyncWorker about every 30 minutes while a network is
            // connected, the first time after 5 minutes.
            workManager.get().enqueueUniquePeriodicWork(
                SYNC_WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(SyncWorker::class.java, 30, TimeUnit.MINUTES)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED).build()
                    )
                    .setInitialDelay(5, TimeUnit.MINUTES)
                    .build()
            )
        }

    override fun removeScheduledSync(): Completable =
        Completable.fromAction { workManager.get().cancelUniqueWork(SYNC_WORK_NAME) }

    override fun requestSync(): Completable =
        Completable.fromAction { syncRequestEvents.onNext(Unit) }

    override fun observeSyncRequests(): Observable<Unit> =
        syncRequestEvents
}
