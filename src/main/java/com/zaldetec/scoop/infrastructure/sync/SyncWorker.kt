/*
 * Runs a sync as a WorkManager job. The worker first promotes itself to a foreground job that
 * shows an ongoing notification, then runs the repository sync, and finally reports success or
 * failure. Dagger builds it through the assisted factory: it supplies the repository, while
 * WorkManager passes the context and parameters at creation time. The notification text comes from
 * string resources, and the notification uses one fixed ID.
 */
package com.zaldetec.scoop.infrastructure.sync

import android.app.Notification
import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.sync.SyncRepository
import com.zaldetec.scoop.extensions.setForeground
import com.zaldetec.scoop.injection.ChildWorkerFactory

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.Single

private const val SYNC_NOTIFICATION_ID = 151

class SyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val syncRepository: SyncRepository,
) : RxWorker(context, params) {

    @AssistedFactory
    interface Factory : ChildWorkerFactory {
        override fun create(context: Context, params: WorkerParameters): SyncWorker
    }

    /**
     * The foreground info and its notification are built as soon as createWork is called, before
     * anything subscribes. Any error from setForeground or performSync becomes Result.failure, so
     * WorkManager does not retry the run.
     */
    override fun createWork(): Single<Result> = setForeground(foregroundInfo)
        .andThen(syncRepository.performSync())
        .andThen(Single.just(Result.success()))
        .onErrorResumeNext { Single.just<Result>(Result.failure()) }


    private val foregroundInfo: ForegroundInfo
        get() {
            val notification = getNotification()
            return ForegroundInfo(SYNC_NOTIFICATION_ID, notification)
        }

    private fun getNotification(): Notification {
        val notificationChannelId = applicationContext.getString(R.string.notifications_sync_channel_id)
        val title = applicationContext.getString(R.string.sync_notification_title)
        val contentText = applicationContext.getString(R.string.sync_notification_desc_without_count)
        return NotificationCompat.Builder(applicationContext, notificationChannelId)
            .setSmallIcon(R.drawable.ic_scoop)
            .setContentTitle(title)
            .setContentText(contentText)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
    }
}
