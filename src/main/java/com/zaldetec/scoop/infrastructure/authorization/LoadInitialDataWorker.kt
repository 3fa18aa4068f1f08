/*
 * Runs the initial data load as a foreground background job and marks login complete once it
 * finishes. The chain first shows a notification at 0%, then consumes the load use case's progress
 * stream. Each progress value goes to three places: the worker's progress, the notification's bar
 * and the auth service's login progress. Any error along the chain ends the work as failed rather
 * than retried.
 */
package com.zaldetec.scoop.infrastructure.authorization

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.authorization.AuthService
import com.zaldetec.scoop.domain.synchronization.LoadInitialDataUseCase
import com.zaldetec.scoop.extensions.setForeground
import com.zaldetec.scoop.extensions.setIntPercentageProgress
import com.zaldetec.scoop.injection.ChildWorkerFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Completable
import io.reactivex.Single

/**
 * A fixed ID means every progress update replaces the same notification instead of posting a new
 * one.
 */
private const val INITIAL_DATA_LOAD_NOTIFICATION_ID = 149

class LoadInitialDataWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val loadInitialDataUseCase: LoadInitialDataUseCase,
    private val authService: AuthService
) : RxWorker(context, params) {

    override fun createWork(): Single<Result> = loadInitialData()

    /**
     * Steps run strictly in order, so login is marked complete only after the progress stream
     * completes without error.
     */
    private fun loadInitialData(): Single<Result> =
        setForeground(foregroundInfo(0))
            .andThen(loadDataAndSetProgress())
            .andThen(authService.setLoginProcessComplete())
            .andThen(Single.just(Result.success()))
            .onErrorResumeNext { Single.just(Result.failure()) }

    /**
     * Completes only when the use case's stream completes and every per-value update has finished.
     */
    private fun loadDataAndSetProgress(): Completable =
        loadInitialDataUseCase()
            .flatMapCompletable { progress ->
                setProgress(progress)
            }

    fun foregroundInfo(progress: Int): ForegroundInfo {
        val notification = getProgressNotification(progress)
        return ForegroundInfo(INITIAL_DATA_LOAD_NOTIFICATION_ID, notification)
    }

    /**
     * For a progress of 40, this sets work progress to 40, redraws the bar at 40 of 100, then
     * records 40 as login progress.
     */
    private fun setProgress(progress: Int): Completable = Completable.concatArray(
        setIntPercentageProgress(progress),
        setForeground(foregroundInfo(progress)),
        authService.setLoginProgress(progress)
    )

    /**
     * The bar maximum of 100 makes progress a percentage, and alert-once keeps repeated updates
     * silent.
     */
    private fun getProgressNotification(progress: Int): Notification {
        val notificationChannelId = applicationContext.getString(R.string.notifications_default_channel_id)
        val title = applicationContext.getString(R.string.initial_data_load_notification_title)
        return NotificationCompat.Builder(applicationContext, notificationChannelId)
            .setSmallIcon(R.drawable.ic_scoop)
            .setContentTitle(title)
            .setProgress(100, progress, false)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
    }

    @AssistedFactory
    interface Factory : ChildWorkerFactory {
        override fun create(context: Context, params: WorkerParameters): LoadInitialDataWorker
    }
}
