/*
 * Wraps a Media as a model; two instances are equal when their wrapped media are equal.
 */
package com.zaldetec.scoop.presentation.imageloading

import com.zaldetec.scoop.domain.media.models.Media

data class MediaGlideThumbnail(val media: Media)
