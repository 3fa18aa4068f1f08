/*
 * Turns a Media model into an InputStream load for Glide by handing it to loaders resolved from
 * the registry. Image and video media load their thumbnail file, or the media file itself when
 * there is no thumbnail. Document media load a bundled icon resource chosen by file extension. The
 * Factory resolves the delegate loaders once for each build call.
 */
package com.zaldetec.scoop.presentation.imageloading

import android.content.Context
import android.graphics.drawable.Drawable

import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.media.models.DocumentMedia
import com.zaldetec.scoop.domain.media.models.ImageMedia
import com.zaldetec.scoop.domain.media.models.Media
import com.zaldetec.scoop.domain.media.models.ScoopFile
import com.zaldetec.scoop.domain.media.models.VideoMedia

import java.io.InputStream

class MediaGlideLoader(
    private val context: Context,
    private val fileLoader: ModelLoader<ScoopFile, InputStream>,
    private val drawableLoader: ModelLoader<Drawable, InputStream>,
    private val resourceLoader: ModelLoader<Int, InputStream>
) : ModelLoader<Media, InputStream> {
    class Factory(
        private val context: Context
    ) :
        ModelLoaderFactory<com.zaldetec.scoop.domain.media.models.Media, InputStream> {
        /**
         * Only the Drawable lookup is guarded, so building fails if no loader is registered for
         * ScoopFile or Int.
         */
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Media, InputStream> {
            val fileLoader: ModelLoader<ScoopFile, InputStream> =
                multiFactory.build(ScoopFile::class.java, InputStream::class.java)

            val drawableLoader: ModelLoader<Drawable, InputStream> =
                try {
                    multiFactory.build(Drawable::class.java, InputStream::class.java)
                } catch (e: Registry.NoModelLoaderAvailableException) {
                    // When no Drawable loader is registered, this loader is used instead; it
                    // handles nothing and builds no load data.
                    object : ModelLoader<Drawable, InputStream> {
                        override fun buildLoadData(model: Drawable, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? = null
                        override fun handles(model: Drawable): Boolean = false
                    }
                }

            val resourceLoader: ModelLoader<Int, InputStream> =
                multiFactory.build(Int::class.java, InputStream::class.java)

            return MediaGlideLoader(context, fileLoader, drawableLoader, resourceLoader)
        }

        /**
         * The factory holds nothing, so there is nothing to release.
         */
        override fun teardown() {}
    }

    override fun buildLoadData(
        media: Media,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        // For images and videos the thumbnail's file is preferred; if the thumbnail or its getFile
        // result is null, the full media file is loaded.
        return when (media) {
            is ImageMedia -> fileLoader.buildLoadData((media.thumb?.getFile()) ?: media.file, width, height, options)
            is VideoMedia -> fileLoader.buildLoadData((media.thumbnail?.getFile()) ?: media.file, width, height, options)
            is DocumentMedia -> {
                // Matching is exact and case-sensitive: "docx" gives ic_file_word, while "DOCX" or
                // an unlisted "mp3" falls through to the generic ic_file.
                val drawableRes = when (media.extension) {
                    "doc", "docx" -> R.drawable.ic_file_word
                    "pdf" -> R.drawable.ic_file_pdf
                    "xls", "xlsx" -> R.drawable.ic_file_excel
                    "ppt", "pptx" -> R.drawable.ic_file_powerpoint
                    "txt" -> R.drawable.ic_file_text
                    "rtf" -> R.drawable.ic_file_text
                    "zip", "tar", "gz" -> R.drawable.ic_file_zip
                    "dwg" -> R.drawable.ic_dwg_file
                    else -> R.drawable.ic_file
                }

                // The drawable id goes through Glide's Int model loader, which resolves it as an
                // Android resource.
                resourceLoader.buildLoadData(drawableRes, width, height, options)
            }
        }
    }

    /**
     * Every Media is accepted, so Glide never passes this loader over for a Media model.
     */
    override fun handles(model: Media): Boolean = true
}
