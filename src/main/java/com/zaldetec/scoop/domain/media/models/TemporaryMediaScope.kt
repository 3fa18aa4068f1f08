/*
 * Singleton scope that has no identifier, unlike scopes keyed by a media id.
 */
package com.zaldetec.scoop.domain.media.models

object TemporaryMediaScope: MediaScope() {
    override val id: String? get() = null
}
