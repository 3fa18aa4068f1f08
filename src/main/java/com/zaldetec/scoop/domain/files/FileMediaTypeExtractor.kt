/*
 * Determines a file's MediaHelper.MediaType, leaving the method to implementations.
 */
package com.zaldetec.scoop.domain.files

import com.zaldetec.scoop.util.MediaHelper
import java.io.File

interface FileMediaTypeExtractor {

    fun getMediaType(file: File): MediaHelper.MediaType

}
