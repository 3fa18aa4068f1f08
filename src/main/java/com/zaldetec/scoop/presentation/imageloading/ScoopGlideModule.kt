/*
 * Glide app module that sets the disk cache and registers the app's model loaders, each mapping a
 * custom model type to an InputStream. Loaders that delegate, such as those for avatars and
 * thumbnails, reach the others through this registry.
 */
package com.zaldetec.scoop.presentation.imageloading

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.zaldetec.scoop.domain.media.models.Media
import com.zaldetec.scoop.domain.media.models.ScoopFile
import com.zaldetec.scoop.domain.users.UserAvatar
import java.io.File
import java.io.InputStream

@GlideModule
class ScoopGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        // The factory lambda runs when Glide needs the cache, and it wraps Glide's internal-cache
        // disk cache in MediaFilesGlideDiskCache.
        builder.setDiskCache {
            val internalDiskCacheFactory = InternalCacheDiskCacheFactory(context).build()!!
            MediaFilesGlideDiskCache(context, internalDiskCacheFactory)
        }
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Prepended so that video files are tried before Glide's default File loaders; non-video
        // files are refused by handles and fall through to those defaults.
        registry.prepend(File::class.java, InputStream::class.java, VideoThumbnailBitmapModelLoader.Factory())
        registry.append(ScoopFile::class.java, InputStream::class.java, ScoopFileGlideLoader.Factory())
        registry.append(UserAvatar::class.java, InputStream::class.java, UserAvatarGlideLoader.Factory())
        registry.append(Media::class.java, InputStream::class.java, MediaGlideLoader.Factory(context))
        registry.append(
            MediaGlideThumbnail::class.java,
            InputStream::class.java,
            MediaGlideThumbnailLoader.Factory(context.contentResolver)
        )
    }
}
