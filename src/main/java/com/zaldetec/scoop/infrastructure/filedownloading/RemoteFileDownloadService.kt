/*
 * Downloads remote files into local output files and reports batch progress. downloadFile streams
 * the API response body into the operation's output file, creating the parent directories and the
 * file first. downloadFilesAndObserveProgress starts downloads in chunks of ten. Each chunk's
 * downloads run together, and every finished download adds to a running fraction. Because
 * downloadFile emits its operation even after repeated failures, failed files count toward
 * progress the same as saved ones.
 */
package com.zaldetec.scoop.infrastructure.filedownloading

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import com.zaldetec.scoop.domain.files.FileDownloadService
import com.zaldetec.scoop.extensions.save
import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

@Reusable
class RemoteFileDownloadService @Inject constructor(
  private val fileDownloadApi: FileDownloadApi
) : FileDownloadService {

  /**
   * Any error is logged and the whole chain, including the API call, is resubscribed up to 3 more
   * times. If it still fails, the same operation is emitted as success, so this Single never
   * signals an error.
   */
  override fun downloadFile(operation: FileDownloadOperation): Single<FileDownloadOperation> =
    fileDownloadApi.fileForDistributionArea(operation.url)
      .flatMap { body ->
        Completable.fromAction {
            operation.outputFile.parentFile.mkdirs()
            if (!operation.outputFile.exists()) {
              operation.outputFile.createNewFile()
            }
            operation.outputFile.save(body.byteStream())
          }
          .andThen(Single.just(operation))
      }
      .doOnError { Timber.e(it, "for url: ${operation.url}") }
      .retry(3)
      .onErrorResumeNext(Single.just(operation))

  override fun downloadFilesAndObserveProgress(operations: List<FileDownloadOperation>): Observable<Double> {
    Timber.w("FD creating download task for ${operations.size}")
    return Observable.just(operations)
      .map {
        Timber.w("FD creating download task for ${operations.size}")
        it.chunked(10) }
      .flatMapIterable { it }
      .concatMap { parallelOperations ->
        Timber.w("FD downloading $parallelOperations")
        Observable.merge(parallelOperations.map {
          Timber.i("FD downloading single $it")
          downloadFile(it).toObservable()
        })
      }
      .map {
        // Each finished download adds 1 to a count reported as a fraction of size, e.g. with 20
        // operations this reports 0.05, 0.10, and so on up to 1.0. An empty list emits nothing.
        1
      }
      .scan { accumulator, value -> (accumulator + value).also {
        Timber.w("Downloaded files $it of ${operations.size} files") } }
      .map { it.toDouble() / operations.size.toDouble() }
  }

}
