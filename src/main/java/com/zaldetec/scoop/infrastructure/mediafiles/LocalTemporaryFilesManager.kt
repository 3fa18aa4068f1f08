/*
 * Hands out files inside a fixed temporary directory, creating the directory on first use and
 * failing the Single with IOException if it cannot be made.
 */
package com.zaldetec.scoop.infrastructure.mediafiles

import com.zaldetec.scoop.domain.media.TemporaryFilesManager

import io.reactivex.Single

import java.io.File
import java.io.IOException

class LocalTemporaryFilesManager(
    private val temporaryFilesDirectory: File
) : TemporaryFilesManager {

    override fun provideNextTemporaryFile(fileName: String): Single<File> {
        return Single.fromCallable {
            if (!temporaryFilesDirectory.exists() && !temporaryFilesDirectory.mkdirs()) {
                throw IOException("Creating temporary fields dir error")
            }
            // createNewFile returns false for an existing file, which is then returned as is.
            File(temporaryFilesDirectory, fileName).apply { createNewFile() }
        }
    }
}
