/*
 * Contract for supplying a temporary File for a given name, delivered as a Single.
 */
package com.zaldetec.scoop.domain.media

import io.reactivex.Single

import java.io.File

interface TemporaryFilesManager {

  fun provideNextTemporaryFile(fileName: String): Single<File>
}
