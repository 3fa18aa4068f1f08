/*
 * Picks the image a scoop shows from the sources passed in. A local media file comes first, then a
 * remote URL, and the acronym icon is used when neither is given.
 */
package com.zaldetec.scoop.infrastructure.scoops

import com.zaldetec.scoop.domain.scoops.models.LocalScoopImage
import com.zaldetec.scoop.domain.scoops.models.RemoteScoopImage
import com.zaldetec.scoop.domain.scoops.models.ScoopAcronymIcon
import com.zaldetec.scoop.domain.scoops.models.ScoopImage
import com.zaldetec.scoop.models.MediaFile

import javax.inject.Inject

class ScoopImageMapper @Inject constructor() {
    operator fun invoke(
        scoopAcronymIcon: ScoopAcronymIcon,
        mediaFile: MediaFile? = null,
        imageUrl: String? = null
    ): ScoopImage {
        // A media file wins even if a URL is also passed, and the acronym icon is kept inside it
        // as its fallback.
        return if (mediaFile != null) {
            LocalScoopImage(
                mediaFile = mediaFile,
                fallbackAcronymIcon = scoopAcronymIcon
            )
        } else if (!imageUrl.isNullOrEmpty()) {
            RemoteScoopImage(
                imageUrl = imageUrl
            )
        } else {
            // This branch is reached when mediaFile is null and imageUrl is null or empty, such as
            // "".
            scoopAcronymIcon
        }
    }

}
