/*
 * Identifies a media thumbnail to Glide's caches by id, isGlobal, url and scoopId, and carries the
 * Media object so that the custom disk cache can reach its thumbnail file.
 */
package com.zaldetec.scoop.presentation.imageloading

import com.bumptech.glide.load.Key
import com.zaldetec.scoop.domain.media.models.Media

import java.security.MessageDigest

// media is left out of equality, hashing and the cache key
class MediaFileThumbnailGlideKey(
    val id: String,
    val isGlobal: Boolean,
    val url: String?,
    val scoopId: String?,
    val media: Media
) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The disk cache key is the toString text, so any change to that format changes the key of
        // every stored thumbnail.
        messageDigest.update(toString().toByteArray())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MediaFileThumbnailGlideKey

        if (id != other.id) return false
        if (isGlobal != other.isGlobal) return false
        if (url != other.url) return false
        if (scoopId != other.scoopId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + isGlobal.hashCode()
        // A null url or scoopId adds 0 to the hash, which matches equals, where two nulls compare
        // equal.
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (scoopId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MediaFileThumbnailGlideKey(id='$id', isGlobal=$isGlobal, url='$url', scoopId=$scoopId)"
    }
}
