/*
 * A scoop image taken from an optional media file, carrying an acronym icon to use as fallback.
 */
package com.zaldetec.scoop.domain.scoops.models

import com.zaldetec.scoop.models.MediaFile

data class LocalScoopImage(
    val mediaFile: MediaFile?,
    val fallbackAcronymIcon: ScoopAcronymIcon
) : ScoopImage()
