/*
 * Media scope tied to one media item, with an optional related scoop.
 */
package com.zaldetec.scoop.domain.media.models

data class NormalMediaScope(
    val mediaId: String,
    val relatedScoopId: String?
): MediaScope() {
    override val id: String? get() = mediaId
}
