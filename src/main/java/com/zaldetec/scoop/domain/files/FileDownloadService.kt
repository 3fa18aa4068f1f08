/*
 * Contract for downloading files, where a batch reports progress as Double values and a single
 * download emits its operation.
 */
package com.zaldetec.scoop.domain.files

import io.reactivex.Observable
import io.reactivex.Single

interface FileDownloadService {

    fun downloadFilesAndObserveProgress(operations: List<FileDownloadOperation>): Observable<Double>

    fun downloadFile(operation: FileDownloadOperation): Single<FileDownloadOperation>

}
