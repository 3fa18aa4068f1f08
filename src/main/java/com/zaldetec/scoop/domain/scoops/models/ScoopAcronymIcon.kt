/*
 * A scoop image variant made of acronym text, an icon string and an integer color; LocalScoopImage
 * also embeds one as its fallback.
 */
package com.zaldetec.scoop.domain.scoops.models

data class ScoopAcronymIcon(
    val acronym: String,
    val iconImage: String,
    val iconColorNode: Int
) : ScoopImage()
