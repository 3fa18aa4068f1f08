/*
 * Resolves on-disk folders for scoop media, global media and comment files from injected base
 * directories.
 */
package com.zaldetec.scoop.domain.media

import com.zaldetec.scoop.injection.qualifiers.CommentsBaseDirectory
import com.zaldetec.scoop.injection.qualifiers.GlobalFilesDirectory
import com.zaldetec.scoop.injection.qualifiers.ScoopsFileDirectory
import com.zaldetec.scoop.injection.qualifiers.TasksFileDirectory

import java.io.File

import javax.inject.Inject

class MediaFileProvider @Inject constructor(
    @TasksFileDirectory private val tasksDirectory: File,
    @CommentsBaseDirectory private val commentsDirectory: File,
    @ScoopsFileDirectory private val scoopsDirectory: File,
    @GlobalFilesDirectory private val globalFilesDirectory: File
) {

    fun mediaDirectory(scoopId: String): File {
        // For scoopId s1 this is scoopsDirectory/s1/media_files.
        return File(File(scoopsDirectory, scoopId), "media_files")
    }

    /**
     * Returns the injected global folder unchanged; unlike the others it takes no id.
     */
    fun globalMediaDirectory(): File {
        return globalFilesDirectory
    }

    /**
     * Nests as commentsDirectory/scoopId/comments/commentId, so scoop s1 and comment c9 give
     * commentsDirectory/s1/comments/c9.
     */
    fun commentsDirectory(scoopId: String, commentId: String): File {
        return File(
            File(
                File(
                    commentsDirectory,
                    scoopId
                ),
                "comments"
            ),
            commentId
        )
    }

    /**
     * Places fileName directly inside the folder that commentsDirectory builds for the same scoop
     * and comment.
     */
    fun commentAudiFile(scoopId: String, commentId: String, fileName: String?): File {
        return File(commentsDirectory(scoopId, commentId), fileName)
    }

}
