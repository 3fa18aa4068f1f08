/*
 * Maps a file to a media type from its extension alone: Android's MIME table looks up the
 * extension, possibly yielding null, then MediaHelper.allMediaType judges both values, and a null
 * verdict becomes FileNotSupportedException.
 */
package com.zaldetec.scoop.infrastructure.mediafiles

import android.webkit.MimeTypeMap
import com.zaldetec.scoop.domain.exceptions.FileNotSupportedException
import com.zaldetec.scoop.domain.files.FileMediaTypeExtractor
import com.zaldetec.scoop.util.MediaHelper
import java.io.File

class AndroidFileMediaTypeExtractor: FileMediaTypeExtractor {
    override fun getMediaType(file: File): MediaHelper.MediaType {
        val extension = file.extension
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return MediaHelper.allMediaType(mimeType, extension) ?: throw FileNotSupportedException()
    }
}
