/*
 * Glide data fetcher that draws a thumbnail frame from a local video with ThumbnailUtils and
 * passes it on as an in-memory PNG stream, doing all its work synchronously inside loadData.
 */
package com.zaldetec.scoop.presentation.imageloading

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream

class VideoThumbnailDataFetcher(
    private val model: File,
    private val kind: Int
) : DataFetcher<InputStream> {
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val path = model.absolutePath

        try {
            val bitmap = ThumbnailUtils.createVideoThumbnail(path, kind)
            val byteArrayOutputStream = ByteArrayOutputStream()

            // When no bitmap is produced, compression is skipped and an empty stream is still
            // reported as ready.
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            val inputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
            // The bytes have already been copied out, so the bitmap can be freed before the
            // callback.
            bitmap?.recycle()

            callback.onDataReady(inputStream)
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }

    /**
     * The stream lives in memory and the work is synchronous, so there is nothing left to close or
     * stop.
     */
    override fun cleanup() {}
    override fun cancel() {}

    override fun getDataClass(): Class<InputStream> = InputStream::class.java
    override fun getDataSource(): DataSource = DataSource.LOCAL
}
