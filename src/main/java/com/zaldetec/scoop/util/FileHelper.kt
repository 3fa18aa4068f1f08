/*
 * Builds paths under the app's external files directory for a FileStore's directory and the file
 * it names for each FileType, and creates, clears and deletes those directories and the cache
 * directory. It also copies data from a File or from a content Uri into a destination file. Path
 * building comes first, and the create and delete steps all work from the same path strings. The
 * instance methods pass the held Context to the companion functions.
 */
package com.zaldetec.scoop.util

import android.content.Context
import android.net.Uri
import com.zaldetec.scoop.network.FileStore
import com.zaldetec.scoop.network.FileType
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import timber.log.Timber

/**
 * Helper class
 * responsible for creating
 * file storage
 * directories and storing files
 */
@Suppress("MemberVisibilityCanBePrivate")
class FileHelper(private val context: Context) {

    /**
     * Returns null when fileStore is null or has no file name for fileType.
     */
    fun fullPathForFileStore(fileStore: FileStore?, fileType: FileType?) =
            Companion.fullPathForFileStore(context, fileStore, fileType)

    /**
     * The result is whatever deleteDirectoryRecursive reports for the store's directory.
     */
    fun deleteFileStore(fileStore: FileStore) =
            Companion.deleteFileStore(context, fileStore)

    companion object {

        @JvmStatic
        fun clearCache(context: Context) {
            // The cache directory itself is deleted too, because deleteDirectoryRecursive ends by
            // deleting the directory it was given.
            context.cacheDir?.takeIf { it.isDirectory }?.also {
                deleteDirectoryRecursive(it)
            }
        }

        @Throws(IOException::class)
        fun copy(src: File?, dst: File?) {
            // Nested use blocks close both streams even if the transfer throws, and
            // FileOutputStream creates or truncates dst.
            FileInputStream(src).use { inStream ->
                FileOutputStream(dst).use { outStream ->
                    val inChannel = inStream.channel
                    val outChannel = outStream.channel
                    // Copies from position 0 for the source size read at this moment, in a single
                    // transferTo call.
                    inChannel.transferTo(0, inChannel.size(), outChannel)
                }
            }
        }

        /**
         * Returns full path reference
         * to a file in fileStore
         */
        @JvmStatic
        fun fullPathForFileStore(context: Context, fileStore: FileStore?, fileType: FileType?): String? =
                fileStore?.fileNameForType(fileType)?.let {
                    "${context.getExternalFilesDir(null)}/${fileStore.fileStoreDirectory()}/$it"
                }

        // Shares its prefix with fullPathForFileStore, so each file path lies inside this
        // directory.
        @JvmStatic
        fun fullPathForFileStoreDirectory(context: Context, fileStore: FileStore): String =
                "${context.getExternalFilesDir(null)}/${fileStore.fileStoreDirectory()}"

        @JvmStatic
        fun deleteFileIfExists(context: Context, fileStore: FileStore?, fileType: FileType?) {
            // A null path makes this a no-op, and the result of delete is discarded.
            val path = fullPathForFileStore(context, fileStore, fileType)
            path?.also {
                val file = File(it)
                if (file.exists()) {
                    file.delete()
                }
            }
        }

        @JvmStatic
        fun deleteFileStore(context: Context, fileStore: FileStore): Boolean {

            val path = fullPathForFileStoreDirectory(context, fileStore)
            return deleteDirectoryRecursive(File(path))
        }

        @JvmStatic
        fun deleteDirectoryRecursive(dir: File): Boolean {
            // A missing dir skips to dir.delete(), which then returns false.
            if (dir.exists()) {
                // When listFiles gives null (dir is not a directory or cannot be listed), the
                // function returns true without deleting anything.
                dir.listFiles()?.also { list ->
                    for (child in list) {
                        if (child.isDirectory) {
                            // Child results are ignored, so the return value reflects only the
                            // final delete of dir, which fails if any child remains.
                            deleteDirectoryRecursive(child)
                        } else {
                            child.delete()
                        }
                    }
                } ?: return true
            }
            return dir.delete()
        }

        /**
         * Creates a filestore directory
         */
        @JvmStatic
        fun createFileStoreDirectory(context: Context, fileStore: FileStore) {
            val path = fullPathForFileStoreDirectory(context, fileStore)
            val externalFolder = File(path)
            if (!externalFolder.exists()) {
                // mkdirs also creates missing parent directories, and its result is ignored.
                externalFolder.mkdirs()
            }

            // add a nomedia file so media consumption displays ignore files in this directory
            try {
                // Checked on every call, so a directory that already exists still gets the marker
                // if it lacks one.
                val noMedia = File(externalFolder, ".nomedia")
                if (!noMedia.exists()) {
                    noMedia.createNewFile()
                }
            } catch (e: IOException) {
                // The failure is only printed, and the directory stays in place.
                println("Failed to create .nomedia file")
            }
        }

        /**
         * Copies file from a source Uri to
         * dest file
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyFileStream(dest: File?, uri: Uri?, context: Context) {
            // Declared outside try so finally can close whichever streams were opened.
            var `is`: InputStream? = null
            var os: OutputStream? = null
            try {
                // A null uri throws here, and the catch block logs it and rethrows it.
                val inputStream = context.contentResolver.openInputStream(uri!!)
                `is` = inputStream
                os = FileOutputStream(dest)
                val buffer = ByteArray(1024)
                var length: Int
                // read returns -1 at end of stream, which stops the loop.
                length = inputStream!!.read(buffer)
                while (length > 0) {
                    os.write(buffer, 0, length)
                    length = inputStream.read(buffer)
                }
            } catch (e: Exception) {
                Timber.e(e, "Copying file stream error")
                e.printStackTrace()
                // Rethrows the original exception after logging, so the caller still sees the
                // failure.
                throw e
            } finally {
                `is`?.close()
                os?.close()
            }
        }
    }
}
