/*
 * Thumbnail that prefers its local file once that file exists on disk.
 */
package com.zaldetec.scoop.domain.media.models

data class Thumbnail(
    val remoteFile: RemoteScoopFile?,
    val localFile: LocalScoopFile,
    val url: String? = null
) {
    fun downloaded(): Boolean = localFile.file.exists()

    /**
     * Returns remoteFile, which may be null, while the local file is missing.
     */
    fun getFile(): ScoopFile? = if (downloaded()) localFile else remoteFile
}
