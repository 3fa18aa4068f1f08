package com.zaldetec.scoop.domain.users

import com.zaldetec.scoop.domain.media.models.ScoopFile

/**
 * An avatar picture held as a scoop file, loaded like any other file or URL.
 */
data class LocalPhotoAvatar(val localFile: ScoopFile) : UserAvatar()
