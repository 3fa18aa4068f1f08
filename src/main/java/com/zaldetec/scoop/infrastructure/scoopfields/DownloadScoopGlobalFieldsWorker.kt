/*
 * Runs as a WorkManager job that downloads the global fields of one group through
 * ScoopFieldsRepository. The group id travels in the work input data, which createJobData writes
 * and input_groupId reads back. A completed download yields success, while any error is logged and
 * turned into retry, so WorkManager schedules the job again instead of recording a failure.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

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

private const val KEY_GROUP_ID = "groupId"

class DownloadScoopGlobalFieldsWorker @AssistedInject constructor (
	  @Assisted val context: Context,
	  @Assisted val params: WorkerParameters,
	  private val scoopFieldsRepository: ScoopFieldsRepository
) : RxWorker(context, params)
{
    /**
     * Falls back to an empty string when the key is absent, so a job built without createJobData
     * still calls the repository.
     */
    private val input_groupId: String get() = inputData.getString(KEY_GROUP_ID) ?: ""

    companion object
    {
        fun createJobData(
	          groupId: String
        ) = workDataOf(
	          KEY_GROUP_ID to groupId
        )
    }

    override fun createWork(): Single<Result>
    {
        return scoopFieldsRepository.downloadGroupGlobalFields(input_groupId)
	          .run{ andThen(Single.just(Result.success())) }
	          .onErrorResumeNext{ createWorkError(it) }
    }

    private fun createWorkError(error: Throwable): Single<Result>
    {
        Timber.e(error)
        return Single.just(Result.retry())
    }

    @AssistedFactory
    interface Factory: ChildWorkerFactory
    {
        override fun create(context: Context, params: WorkerParameters): DownloadScoopGlobalFieldsWorker
    }
}
