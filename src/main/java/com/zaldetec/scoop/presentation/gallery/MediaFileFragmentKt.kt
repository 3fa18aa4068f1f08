/*
 * Builds a MediaFileFragment from the file's uuid and a flag saying whether it is a
 * GlobalMediaFile. The flag later picks which repository lookup is used.
 */
@file:JvmName("MediaFileFragmentKt")

package com.zaldetec.scoop.presentation.gallery

import android.os.Bundle
import com.zaldetec.scoop.models.GlobalMediaFile
import com.zaldetec.scoop.models.MediaFileObject

/**
 * These key strings must equal the ones MediaFileFragment reads from its arguments.
 */
private const val EXTRA_MEDIA_FILE_ID = "MediaFileFragment.mediaFileId"
private const val EXTRA_MEDIA_FILE_IS_GLOBAL = "MediaFileFragment.isGlobal"

fun createMediaFileFragment(mediaFile: MediaFileObject) =
    MediaFileFragment().apply {
        arguments = Bundle().apply {
            putString(EXTRA_MEDIA_FILE_ID, mediaFile.uuid)
            putBoolean(EXTRA_MEDIA_FILE_IS_GLOBAL, mediaFile is GlobalMediaFile)
        }
    }
