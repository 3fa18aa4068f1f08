/*
 * Background work run by WorkManager and built through assisted injection: the context and worker
 * parameters are passed in when the worker is created, while the fields repository comes from the
 * dependency graph.
 */
package com.zaldetec.scoop.infrastructure.filedownloading

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository
import com.zaldetec.scoop.injection.ChildWorkerFactory
import io.reactivex.Single

class FileDownloadWorker @AssistedInject constructor(
  @Assisted val context : Context,
  @Assisted val params : WorkerParameters,
  private val scoopFieldsRepository : ScoopFieldsRepository
) : RxWorker(context, params) {

  // Completes immediately with success.
  override fun createWork(): Single<Result> {
    return Single.just(Result.success())
  }

  /**
   * The generated implementation of this factory lets ChildWorkerFactory callers construct this
   * worker.
   */
  @AssistedInject.Factory
  interface Factory : ChildWorkerFactory
}
