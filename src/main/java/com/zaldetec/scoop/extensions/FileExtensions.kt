package com.zaldetec.scoop.extensions

import android.graphics.Bitmap
import java.io.File
import java.io.InputStream

/**
 * Writes the stream into this file, replacing its content, and closes the stream.
 */
fun File.save(inputStream: InputStream) {
    inputStream.use { input ->
        outputStream().use { output -> input.copyTo(output) }
    }
}

/**
 * Writes the bitmap into file at full quality, as PNG for a ".png" name and JPEG otherwise. IO
 * errors are thrown.
 */
fun Bitmap.saveBitmapToFile(file: File) {
    val format = if (file.extension.equals("png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    file.outputStream().use { output -> compress(format, 100, output) }
}
