package com.zaldetec.scoop.infrastructure.groups

import com.zaldetec.scoop.domain.files.FileDownloadOperation
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Emits an empty list once the Completable completes, and any error passes through unchanged.
 */
private fun Completable.withoutDownload(): Single<List<FileDownloadOperation>> {
    return andThen(Single.just(emptyList()))
}
