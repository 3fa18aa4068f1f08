/*
 * Injectable use case whose invoke takes a Media and does no work.
 */
package com.zaldetec.scoop.domain.media

import com.zaldetec.scoop.domain.media.models.Media

import javax.inject.Inject

class DownloadFileIfNotLocalUseCase @Inject constructor() {
    operator fun invoke(media: Media) {
    }
}
