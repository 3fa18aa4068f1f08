/*
 * Reads and reports a worker's progress as an integer percentage under a shared "Progress" key,
 * and bridges WorkManager futures into RxJava Completables.
 */
package com.zaldetec.scoop.extensions

import androidx.work.ForegroundInfo
import androidx.work.RxWorker
import androidx.work.WorkInfo
import androidx.work.Worker
import androidx.work.workDataOf
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.Completable
import io.reactivex.Maybe

const val Progress = "Progress"

fun WorkInfo?.getIntPercentProgress(): Int {
    // Returns 0 when the info is null or the key is unset.
    return this?.progress?.getInt(Progress, 0) ?: 0
}

fun Worker.setIntPercentageProgressAsync(progress: Int): ListenableFuture<Void> {
    val data = workDataOf(Progress to progress)
    return setProgressAsync(data)
}

fun RxWorker.setIntPercentageProgress(progress: Int): Completable {
    val data = workDataOf(Progress to progress)
    // Completes when the progress future finishes; its result value is discarded.
    return Maybe.fromFuture<Any>(setProgressAsync(data))
        .ignoreElement()
}

fun RxWorker.setForeground(foregroundInfo: ForegroundInfo): Completable {
    return Maybe.fromFuture<Any>(setForegroundAsync(foregroundInfo))
        .ignoreElement()
}
