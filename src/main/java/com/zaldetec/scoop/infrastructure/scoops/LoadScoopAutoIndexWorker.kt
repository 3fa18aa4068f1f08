/*
 * WorkManager worker that runs loadScoopAutoIndex for the scoop field id stored in its input data
 * by createJobData. It reports success when loading completes; on error it logs and asks to be
 * retried. Instances come from the assisted Factory, which passes context and params, while the
 * repository is injected.
 */
package com.zaldetec.scoop.infrastructure.scoops

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository
import com.zaldetec.scoop.injection.ChildWorkerFactory

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.Single

import timber.log.Timber

class LoadScoopAutoIndexWorker @AssistedInject constructor(
  @Assisted context: Context,
  @Assisted params: WorkerParameters,
  private val scoopFieldsRepository: ScoopFieldsRepository
) : RxWorker(context, params) {

  /**
   * A missing key falls back to an empty string instead of null.
   */
  private val scoopFieldId: String
    get() = inputData.getString(KEY_SCOOP_FIELD_ID) ?: ""

  /**
   * No error ever fails the work. Each error becomes Result.retry(), so WorkManager reschedules
   * the job.
   */
  override fun createWork(): Single<Result> {
    return scoopFieldsRepository.loadScoopAutoIndex(scoopFieldId)
      .andThen(Single.just(Result.success()))
      .onErrorResumeNext { error ->
        Timber.e(error)
        Single.just(Result.retry())
      }
  }

  companion object {
    /**
     * Writes the same file-private key that scoopFieldId reads back.
     */
    fun createJobData(scoopFieldId: String) =
      workDataOf(KEY_SCOOP_FIELD_ID to scoopFieldId)
  }

  @AssistedFactory
  interface Factory : ChildWorkerFactory {
    override fun create(context: Context, params: WorkerParameters): LoadScoopAutoIndexWorker
  }
}

private const val KEY_SCOOP_FIELD_ID = "LoadScoopAutoIndexWorker.scoopFieldId"
