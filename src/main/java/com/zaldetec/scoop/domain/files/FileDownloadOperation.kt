/*
 * Pairs a download URL with the local file it should be written to.
 */
package com.zaldetec.scoop.domain.files

import java.io.File

data class FileDownloadOperation(val outputFile: File, val url: String)
