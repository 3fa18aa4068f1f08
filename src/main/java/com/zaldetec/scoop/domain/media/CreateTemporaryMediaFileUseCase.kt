/*
 * Reserves the next temporary file for a media selection on the IO scheduler, naming it through
 * DateBasedFileNameProvider. optionalSuffix is inserted before the extension, so it can tell apart
 * names built from the same timestamp.
 */
package com.zaldetec.scoop.domain.media

import com.zaldetec.scoop.domain.media.models.MediaSelectionType

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File

import javax.inject.Inject

class CreateTemporaryMediaFileUseCase @Inject constructor(
    private val temporaryFilesManager: TemporaryFilesManager,
    private val fileNameProvider: DateBasedFileNameProvider
) {
    operator fun invoke(
        type: MediaSelectionType,
        optionalSuffix: String? = null
    ): Single<File> = temporaryFilesManager
        .provideNextTemporaryFile(fileNameProvider.getNextFileName(type, optionalSuffix))
        .subscribeOn(Schedulers.io())
}
