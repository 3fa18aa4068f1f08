/*
 * Where a user picks media from. The validator size-checks only the picture and video sources.
 */
package com.zaldetec.scoop.domain.media.models

enum class MediaSelectionType {
    PICTURE_FROM_CAMERA,
    PICTURE_FROM_GALLERY,
    VIDEO_FROM_CAMERA,
    VIDEO_FROM_GALLERY,
    DOCUMENT_FROM_STORAGE,
    ALL_MEDIA_FROM_STORAGE
}
