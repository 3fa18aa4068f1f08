/*
 * Glide model loader for video files that serves a generated thumbnail image instead of the file's
 * bytes. handles picks files by a content type guessed from the name. buildLoadData then chooses a
 * thumbnail kind from the requested size and hands it to VideoThumbnailDataFetcher.
 */
package com.zaldetec.scoop.presentation.imageloading

import android.provider.MediaStore
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import java.io.InputStream
import java.net.URLConnection

class VideoThumbnailBitmapModelLoader : ModelLoader<File, InputStream> {
    class Factory : ModelLoaderFactory<File, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<File, InputStream>
                = VideoThumbnailBitmapModelLoader()

        override fun teardown() {}
    }

    override fun buildLoadData(
        model: File,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // Either dimension above 96 selects MINI_KIND; for example, 200x50 gives MINI_KIND and
        // 96x96 gives MICRO_KIND.
        val kind =
            if(width > 96 || height > 96) MediaStore.Images.Thumbnails.MINI_KIND
            else MediaStore.Images.Thumbnails.MICRO_KIND

        // The kind is part of the key, so the two thumbnail sizes of one file are cached
        // separately.
        return ModelLoader.LoadData(
            ObjectKey("${model.absolutePath}+${kindString(kind)}"),
            VideoThumbnailDataFetcher(model, kind)
        )
    }

    private fun kindString(kind: Int): String =
        when(kind) {
            MediaStore.Images.Thumbnails.MINI_KIND ->
                "MINI_KIND"
            MediaStore.Images.Thumbnails.MICRO_KIND ->
                "MICRO_KIND"
            else ->
                "UNKNOWN_KIND($kind)"
        }

    override fun handles(model: File): Boolean =
        URLConnection.guessContentTypeFromName(model.path).let {
            it != null && it.startsWith("video")
        }
}
