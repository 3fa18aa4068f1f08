/*
 * Glide model loader that streams a ScoopFile by handing it to the loader Glide registers for its
 * underlying form: the java.io.File for local files, or a GlideUrl built from the URL for remote
 * ones. Both delegates come from the MultiModelLoaderFactory when the factory builds this loader.
 * Any loader registered for those types therefore takes part, such as the video thumbnail loader
 * for File.
 */
package com.zaldetec.scoop.presentation.imageloading

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.zaldetec.scoop.domain.media.models.LocalScoopFile
import com.zaldetec.scoop.domain.media.models.RemoteScoopFile
import com.zaldetec.scoop.domain.media.models.ScoopFile
import java.io.File
import java.io.InputStream

class ScoopFileGlideLoader(
    private val urlLoader: ModelLoader<GlideUrl, InputStream>,
    private val fileLoader: ModelLoader<File, InputStream>
) : ModelLoader<ScoopFile, InputStream> {
    class Factory : ModelLoaderFactory<ScoopFile, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ScoopFile, InputStream> =
            ScoopFileGlideLoader(
                urlLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java),
                fileLoader = multiFactory.build(File::class.java, InputStream::class.java)
            )

        override fun teardown() {}
    }

    override fun buildLoadData(
        model: ScoopFile,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? =
        when(model) {
            is LocalScoopFile -> fileLoader.buildLoadData(model.file, width, height, options)
            is RemoteScoopFile -> urlLoader.buildLoadData(GlideUrl(model.url), width, height, options )
        }

    override fun handles(model: ScoopFile): Boolean = true
}
