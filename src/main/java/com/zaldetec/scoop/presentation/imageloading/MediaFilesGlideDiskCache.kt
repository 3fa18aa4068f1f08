/*
 * Lets Glide read and write media thumbnails at fixed paths under the app's external files
 * directory instead of in its own cache, and passes every other key to the wrapped fallback
 * DiskCache. Keys arrive wrapped by Glide, so get and put first call extractKey to find a
 * MediaFileThumbnailGlideKey inside a DataCacheKey.
 */
package com.zaldetec.scoop.presentation.imageloading

import android.content.Context

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import com.zaldetec.scoop.util.DataUtil

import java.io.File

class MediaFilesGlideDiskCache(
    private val context: Context,
    private val diskCache: DiskCache // Default one will be used as fallback if necessary
) : DiskCache {
    override fun get(key: Key): File? {
        val glideKey = extractKey(key)
        return if (glideKey is MediaFileThumbnailGlideKey) {
            val thumbnail = glideKey.media.thumb()
            // Returning null is a cache miss, so Glide loads from the source whenever the
            // thumbnail is absent or not yet downloaded.
            if (thumbnail?.downloaded() == true) thumbnail.localFile!!.file else null
        } else diskCache.get(key)
    }

    override fun put(key: Key, writer: DiskCache.Writer?) {
        when (val glideKey = extractKey(key)) {
            is MediaFileThumbnailGlideKey -> if (!glideKey.isGlobal) {
                // Thumbnails local to a scoop are stored by scoop and media id; for example, id m1
                // in scoop s1 is written to scoops/s1/media_files/m1/thumb.<ext>, with "png" given
                // as the fallback extension.
                val dir = File(
                    "${context.getExternalFilesDir(null)?.path}" +
                        "/scoops/${glideKey.scoopId}/media_files/${glideKey.id}"
                )

                if (!dir.exists()) {
                    dir.mkdirs()
                }

                val file = File(dir, "thumb.${DataUtil.fileExtensionFromUrl(glideKey.url, "png")}")

                writer?.write(file)
            } else {
                // Global thumbnails are stored by id alone, outside any scoop folder.
                val dir = File(
                    "${context.getExternalFilesDir(null)?.path}" +
                        "/group_global_fields/${glideKey.id}"
                )

                if (!dir.exists()) {
                    dir.mkdirs()
                }

                val file = File(dir, "thumb.${DataUtil.fileExtensionFromUrl(glideKey.url, "png")}")

                writer?.write(file)
            }
            else -> diskCache.put(key, writer)
        }
    }

    override fun delete(key: Key) {
        // Only the wrapped cache is asked to delete, and the key is checked as given, without
        // going through extractKey.
        if (key !is MediaFileThumbnailGlideKey) diskCache.delete(key)
    }

    override fun clear() {
        // Only the fallback cache is cleared, so thumbnail files written by put stay on disk.
        diskCache.clear()
    }

    /**
     * Glide's ResourceCacheKey and DataCacheKey wrap the model key; a DataCacheKey is unwrapped by
     * reflection to recognise thumbnail keys, while a ResourceCacheKey is returned as is.
     */
    private fun extractKey(key: Key?): Key? {
        val fullKeyName = key?.javaClass?.canonicalName
        return when (fullKeyName) {
            "com.bumptech.glide.load.engine.ResourceCacheKey" -> key
            "com.bumptech.glide.load.engine.DataCacheKey" -> {
                // Glide wraps the source key in a private field
                val sourceKeyField = key!!.javaClass.getDeclaredField("sourceKey")
                // Setting the field accessible lets reflection read it; if Glide renamed the
                // field, getDeclaredField would throw NoSuchFieldException.
                sourceKeyField.isAccessible = true
                sourceKeyField.get(key).let {
                    if (it is MediaFileThumbnailGlideKey) {
                        return it
                    }
                }

                key
            }
            else -> key
        }
    }
}
