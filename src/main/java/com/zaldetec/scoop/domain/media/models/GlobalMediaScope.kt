/*
 * Scope for globally shared media that exposes globalMediaId as its scope id.
 */
package com.zaldetec.scoop.domain.media.models

data class GlobalMediaScope(val globalMediaId: String) : MediaScope() {
    override val id: String
        get() = globalMediaId
}
