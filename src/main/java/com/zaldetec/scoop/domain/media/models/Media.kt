/*
 * Sealed base for image, video and document media that share a file, a scope and a caption.
 * copyMedia rebuilds any variant with replaced shared fields and keeps the fields specific to that
 * variant. The when needs no else because the class is sealed.
 */
package com.zaldetec.scoop.domain.media.models

sealed class Media {
    abstract val file: ScoopFile
    abstract val scope: MediaScope
    abstract val caption: String?

    fun copyMedia(file: ScoopFile = this.file, scope: MediaScope = this.scope, caption: String? = this.caption): Media = when(this){
        is ImageMedia -> this.copy(file = file, scope = scope, caption = caption, thumb = this.thumb)
        is VideoMedia -> this.copy(file = file, scope = scope, caption = caption)
        is DocumentMedia -> this.copy(file = file, scope = scope, caption = caption, extension = this.extension, fileName = this.fileName)
    }

    /**
     * Videos keep their thumbnail under a different property name than images. Documents yield
     * null.
     */
    fun thumb(): Thumbnail? {
        return when {
            this is ImageMedia -> this.thumb
            this is VideoMedia -> this.thumbnail
            else -> null
        }
    }
}
