/*
 * Sealed base for media scopes. At this level id is nullable.
 */
package com.zaldetec.scoop.domain.media.models

sealed class MediaScope {
    abstract val id: String?
}
