/*
 * Contract for building one kind of ListenableWorker, which DaggerWorkerFactory looks up by worker
 * class.
 */
package com.zaldetec.scoop.injection

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface ChildWorkerFactory {
    fun create(context: Context, params: WorkerParameters): ListenableWorker
}
