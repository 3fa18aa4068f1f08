/*
 * Runs data sync every two minutes while the app is in use, and also whenever the repository emits
 * a sync request. Activity lifecycle callbacks count started screens other than login to tell
 * foreground from background. The first counted start schedules the interval, and a return after
 * at least two minutes away syncs at once. In FOREGROUND_ONLY mode the last stop cancels syncing.
 * A single syncDisposable holds whichever sync is active, and every change to it happens under
 * this object's monitor.
 */
package com.zaldetec.scoop.appinitializers

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.zaldetec.scoop.domain.sync.SyncDataUseCase
import com.zaldetec.scoop.domain.sync.SyncMode
import com.zaldetec.scoop.domain.sync.SyncRepository
import com.zaldetec.scoop.presentation.login.LoginActivity

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

import timber.log.Timber

/**
 * This value is both the interval between periodic syncs and the minimum time in the background
 * before a return triggers an immediate sync.
 */
private const val SYNC_INTERVAL_SECONDS = 120L

class PeriodicSyncInitializer(
    private val syncDataUseCase: SyncDataUseCase,
    private val syncRepository: SyncRepository
) : AppInitializer {

    /**
     * Counts started activities, excluding login, and is changed only from the lifecycle
     * callbacks.
     */
    private var activeActivitiesCounter = 0
    /**
     * Updated on an io thread from the repository stream, and read when an activity stops to
     * decide whether syncing must halt.
     */
    private var syncMode: SyncMode = SyncMode.BACKGROUND_ALLOWED

    private var syncDisposable: Disposable? = null
    private var observeSyncRequestsDisposable: Disposable? = null
    private var observeSyncModeDisposable: Disposable? = null

    /**
     * Time the app last went to the background, and it stays null until the first counted stop.
     */
    private var lastBackgroundDate: LocalDateTime? = null

    override fun init(application: Application) {
        observeSyncModeDisposable = syncRepository.observeSyncMode()
            .subscribeOn(Schedulers.io())
            .subscribe { syncMode = it }

        // Each sync request replaces the active sync with an immediate one, and the interval
        // resumes after that sync completes.
        observeSyncRequestsDisposable = syncRepository.observeSyncRequests()
            .subscribeOn(Schedulers.io())
            .subscribe { syncAndThenScheduleNext() }

        // Tracks started activities to run the periodic sync only while the app is in use
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityStarted(activity: Activity) {
                if (!isActivityAvailableToSync(activity)) {
                    return
                }
                // Scheduling happens only on the transition from zero to one counted activity, so
                // moving between screens does not restart the timer.
                if (activeActivitiesCounter == 0) {
                    schedulePeriodicInternalSync()
                }
                // For example, if the app was backgrounded 150 seconds ago, 150 is at least 120,
                // so syncAndThenScheduleNext runs. It disposes the interval just scheduled, syncs
                // now, and starts a new interval when the sync completes.
                if (activeActivitiesCounter == 0
                    && lastBackgroundDate != null
                    && Duration.between(lastBackgroundDate, LocalDateTime.now()).seconds >= SYNC_INTERVAL_SECONDS
                ) {
                    syncAndThenScheduleNext()
                }
                // The counter is incremented after both checks so that they still see zero for the
                // first start.
                activeActivitiesCounter += 1
            }

            override fun onActivityStopped(activity: Activity) {
                if (!isActivityAvailableToSync(activity)) {
                    return
                }
                activeActivitiesCounter -= 1
                if (activeActivitiesCounter <= 0 && syncMode == SyncMode.FOREGROUND_ONLY) {
                    // This locks the same monitor as the @Synchronized methods, so disposal cannot
                    // interleave with a reassignment of syncDisposable. In BACKGROUND_ALLOWED mode
                    // the interval keeps running.
                    synchronized(this@PeriodicSyncInitializer) { syncDisposable?.dispose() }
                }
                if (activeActivitiesCounter <= 0
                    && (lastBackgroundDate == null
                            || Duration.between(LocalDateTime.now(), lastBackgroundDate).seconds < SYNC_INTERVAL_SECONDS)
                ) {
                    // This stored time is compared against now on the next start from zero counted
                    // activities.
                    lastBackgroundDate = LocalDateTime.now()
                }
            }

            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        })
    }

    /**
     * Called from the main thread and from the io sync request stream, so it is synchronized to
     * keep dispose and reassign atomic.
     */
    @Synchronized
    private fun syncAndThenScheduleNext() {
        syncDisposable?.dispose()
        syncDisposable = syncDataUseCase()
            .subscribeOn(Schedulers.computation())
            .subscribeBy(
                onError = { e -> Timber.e(e) },
                onComplete = { schedulePeriodicInternalSync() }
            )
    }

    @Synchronized
    private fun schedulePeriodicInternalSync() {
        syncDisposable?.dispose()
        // Observable.interval first emits after 120 seconds and then every 120 seconds, and each
        // tick runs one sync. An error ends the whole chain and is only logged, so ticks resume
        // only after a later reschedule.
        syncDisposable = Observable
            .interval(SYNC_INTERVAL_SECONDS, TimeUnit.SECONDS)
            .flatMapCompletable {
                syncDataUseCase()
            }
            .subscribeOn(Schedulers.computation())
            .subscribeBy(
                onError = { e -> Timber.e(e) },
                onComplete = { }
            )
    }

    /**
     * LoginActivity is excluded so that the login screen neither starts nor stops background
     * syncing.
     */
    private fun isActivityAvailableToSync(activity: Activity?) : Boolean {
        return activity != null && activity !is LoginActivity
    }
}
