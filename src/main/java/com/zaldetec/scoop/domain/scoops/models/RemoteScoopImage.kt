/*
 * A scoop image variant that holds only an image URL string.
 */
package com.zaldetec.scoop.domain.scoops.models

data class RemoteScoopImage(
    val imageUrl: String
) : ScoopImage()
