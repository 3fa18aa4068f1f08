/*
 * Image variant of Media with an optional thumbnail. The caption and thumb default to null.
 */
package com.zaldetec.scoop.domain.media.models

data class ImageMedia(
        override val file: ScoopFile,
        override val scope: MediaScope,
        override val caption: String? = null,
        val thumb: Thumbnail? = null
) : Media()
