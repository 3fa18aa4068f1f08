/*
 * Video media item with a hosting flag and an optional thumbnail.
 */
package com.zaldetec.scoop.domain.media.models

data class VideoMedia(
    override val file: ScoopFile,
    override val scope: MediaScope,
    override val caption: String? = null,
    val isExternalHosted: Boolean,
    val thumbnail: Thumbnail? = null
): Media()
