/*
 * Runs the first full data load as one progress stream: local data is wiped, then groups, user
 * global fields, global values, global media files, apps and scoops are fetched one after another,
 * and finally the files those steps listed are downloaded. Each repository step yields file
 * download operations that addToDownload appends to one shared list, which the last step consumes.
 * Progress is emitted as an integer percentage: fixed milestones for each step, then 50 to 100 for
 * the files. Any failure is handed to the auth service, local data is cleared again and the error
 * is passed on.
 */
package com.zaldetec.scoop.domain.synchronization

import com.zaldetec.scoop.domain.apps.AppsRepository
import com.zaldetec.scoop.domain.authorization.AuthService
import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.domain.files.FileDownloadService
import com.zaldetec.scoop.domain.gallery.MediaFileRepository
import com.zaldetec.scoop.domain.groups.GroupsRepository
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldsRepository
import com.zaldetec.scoop.domain.scoops.ScoopsRepository
import com.zaldetec.scoop.util.Benchmark
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber

class LoadInitialDataUseCase @Inject constructor(
    private val groupsRepository: GroupsRepository,
    private val scoopFieldsRepository: ScoopFieldsRepository,
    private val mediaFilesRepository: MediaFileRepository,
    private val appsRepository: AppsRepository,
    private val scoopsRepository: ScoopsRepository,
    private val authService: AuthService,
    private val fileDownloadService: FileDownloadService,
    private val localDataManager: LocalDataManager
) {
    /**
     * concatArray subscribes each source only after the previous one completes, so the steps run
     * strictly in order and each milestone (5, 10, 15, 35, 40, 45, 50) is emitted only when its
     * step has finished. The repository methods are called here while the chain is built, but
     * their Singles are subscribed only in sequence. File progress is mapped by 50 + value * 50
     * and rounded, so a reported 0.5 becomes 75 and 1 becomes 100.
     */
    operator fun invoke(): Observable<Int> {
        // Stamped when invoke is called, not when the returned stream is subscribed.
        Benchmark.dataDownloadStart = System.currentTimeMillis()
        // One list per invoke call collects the operations from every step; it is handed to the
        // file download step while still empty and is filled as the earlier steps run, and every
        // subscription to the returned Observable shares it.
        return mutableListOf<FileDownloadOperation>().let { allFiles ->
            localDataManager.clearLocalData()
                .andThen(
                    Observable.concatArray(
                        Observable.just(5).doOnComplete {
                            // Runs after 5 has been emitted, so the groups timer starts just
                            // before the groups Single is subscribed.
                            Benchmark.groupsDownloadStart = System.currentTimeMillis()
                        },
                        addToDownload(groupsRepository.downloadGroupsAndRelatedModels(), allFiles)
                            .andThen(Observable.just(10))
                            .doOnComplete {
                                // Each step's doOnComplete closes its own timer and opens the next
                                // one, so the measured intervals follow each other with no gap.
                                Timber.i("BENCHMARK: groups finish")
                                Timber.i("BENCHMARK: starting user global fields")
                                Benchmark.groupsDownloadEnd = System.currentTimeMillis()
                                Benchmark.globalFieldsDownloadStart = System.currentTimeMillis()
                            },
                        addToDownload(scoopFieldsRepository.downloadUserGlobalFields(), allFiles)
                            .andThen(Observable.just(15))
                            .doOnComplete {
                                Timber.i("BENCHMARK: user global fields finish")
                                Timber.i("BENCHMARK: starting global values")
                                Benchmark.globalFieldsDownloadEnd = System.currentTimeMillis()
                                Benchmark.globalValuesDownloadStart = System.currentTimeMillis()
                            },
                        addToDownload(scoopFieldsRepository.downloadUserGlobalValues(), allFiles)
                            .andThen(Observable.just(35))
                            .doOnComplete {
                                Timber.i("BENCHMARK: global values finish")
                                Timber.i("BENCHMARK: starting global media files")
                                Benchmark.globalValuesDownloadEnd = System.currentTimeMillis()
                                Benchmark.globalMediaFilesDownloadStart = System.currentTimeMillis()
                            },
                        addToDownload(mediaFilesRepository.downloadUserGlobalMediaFiles(), allFiles)
                            .andThen(Observable.just(40))
                            .doOnComplete {
                                Timber.i("BENCHMARK: global media files finish")
                                Timber.i("BENCHMARK: starting apps")
                                Benchmark.globalMediaFilesDownloadEnd =
                                    System.currentTimeMillis()
                                Benchmark.appsDownloadStart = System.currentTimeMillis()
                            },
                        addToDownload(appsRepository.downloadUserAppsRelatedData(), allFiles)
                            .andThen(Observable.just(45))
                            .doOnComplete {
                                Timber.i("BENCHMARK: apps finish")
                                Timber.i("BENCHMARK: starting scoops")
                                Benchmark.appsDownloadEnd = System.currentTimeMillis()
                                Benchmark.scoopsDownloadStart = System.currentTimeMillis()
                            },
                        addToDownload(scoopsRepository.restoreScoopsAndRelatedData(), allFiles)
                            .andThen(Observable.just(50))
                            .doOnComplete {
                                Timber.i("BENCHMARK: scoops finish")
                                Timber.i("BENCHMARK: starting files")
                                Benchmark.scoopsDownloadEnd = System.currentTimeMillis()
                                Benchmark.filesDownloadStart = System.currentTimeMillis()
                            },
                        fileDownloadService.downloadFilesAndObserveProgress(allFiles)
                            .map { (50 + it * 50).roundToInt() }
                    ).doOnComplete {
                        // Reached only when the file step completes, so these end timestamps stay
                        // unset if any step fails.
                        Benchmark.filesDownloadEnd = System.currentTimeMillis()
                        Benchmark.dataDownloadEnd = System.currentTimeMillis()
                    }.onErrorResumeNext { error: Throwable ->
                        Timber.e(error)
                        // On failure, local data is wiped again after the error is recorded, and
                        // the original error is then re-emitted; if either of these Completables
                        // fails, its error is emitted instead.
                        authService.setLoginProcessError(error)
                            .andThen(localDataManager.clearLocalData())
                            .andThen(Observable.error<Int>(error))
                    }
                )
        }
    }

    /**
     * Subscribes to a repository Single and appends its operations to the shared list, completing
     * with no value; an empty result adds nothing, and an error from the Single fails the
     * Completable and stops the sequence.
     */
    private fun addToDownload(
        single: Single<List<FileDownloadOperation>>,
        downloadsList: MutableList<FileDownloadOperation>
    ): Completable =
        single.flatMapCompletable {
            // Operations are appended in step order, so group files come first and scoop files
            // last; duplicates are kept.
            downloadsList.addAll(it)
            Completable.complete()
        }
}
