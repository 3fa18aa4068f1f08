/*
 * Glide model loader that turns a MediaGlideThumbnail into an InputStream of its thumbnail image.
 * Document media are handed whole to the Media loader that Glide resolves from its registry. Other
 * media load from their thumbnail file, read through the ContentResolver when local or over HTTP
 * when remote. The cache key bundles the scope id, whether the scope is global, the thumbnail URL,
 * the related scoop id and the media. Returning null leaves Glide with no load from this loader.
 */
package com.zaldetec.scoop.presentation.imageloading

import android.content.ContentResolver
import android.net.Uri
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.HttpUrlFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.zaldetec.scoop.domain.media.models.DocumentMedia
import com.zaldetec.scoop.domain.media.models.GlobalMediaScope
import com.zaldetec.scoop.domain.media.models.LocalScoopFile
import com.zaldetec.scoop.domain.media.models.Media
import com.zaldetec.scoop.domain.media.models.NormalMediaScope
import com.zaldetec.scoop.domain.media.models.RemoteScoopFile
import com.zaldetec.scoop.domain.media.models.TemporaryMediaScope
import java.io.InputStream

class MediaGlideThumbnailLoader(
    private val contentResolver: ContentResolver,
    private val mediaLoader: ModelLoader<Media, InputStream>
) : ModelLoader<MediaGlideThumbnail, InputStream> {
    class Factory(
        private val contentResolver: ContentResolver
    ) : ModelLoaderFactory<MediaGlideThumbnail, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<MediaGlideThumbnail, InputStream>
                = MediaGlideThumbnailLoader(
            contentResolver,
            multiFactory.build(Media::class.java, InputStream::class.java)
        )

        override fun teardown() {}
    }

    override fun buildLoadData(
        model: MediaGlideThumbnail,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        val media = model.media
        // Documents skip the thumbnail path entirely, and whatever the Media loader builds, null
        // included, is returned as is.
        if(media is DocumentMedia) return mediaLoader.buildLoadData(
            media,
            width,
            height,
            options
        )

        val thumbnail = media.thumb()
        val scope = media.scope
        // Temporary scopes and scopes without an id give no load, since the key is built from the
        // scope id.
        return if(scope !is TemporaryMediaScope && media.scope.id != null) {
            val thumbKey = MediaFileThumbnailGlideKey(
                scope.id!!,
                scope is GlobalMediaScope,
                thumbnail?.url,
                (scope as? NormalMediaScope)?.relatedScoopId,
                media
            )
            // A missing thumbnail, or a file that is neither local nor remote, leaves no fetcher
            // and so no load.
            val dataFetcher = when(val file = thumbnail?.getFile()) {
                is LocalScoopFile -> {
                    StreamLocalUriFetcher(
                        contentResolver,
                        Uri.fromFile(file.file)
                    )
                }
                is RemoteScoopFile -> {
                    // Remote thumbnails are fetched from their URL with a 5000 ms timeout.
                    HttpUrlFetcher(GlideUrl(thumbnail.url), 5000)
                }
                else -> null
            }

            if(dataFetcher != null) ModelLoader.LoadData(
                thumbKey,
                dataFetcher
            )
            else null
        }
        else null
    }

    /**
     * Glide offers every MediaGlideThumbnail here, so refusal is signalled by a null from
     * buildLoadData.
     */
    override fun handles(model: MediaGlideThumbnail): Boolean = true
}
