/*
 * Document variant of Media, keeping its extension and file name beside the shared fields.
 */
package com.zaldetec.scoop.domain.media.models

data class DocumentMedia(
    override val file: ScoopFile,
    override val scope: MediaScope,
    override val caption: String? = null,
    val extension: String,
    val fileName: String
) : Media()
