package com.zaldetec.scoop.injection.modules

import com.zaldetec.scoop.domain.media.SelectedMediaFileValidator

import dagger.Module
import dagger.Provides

/**
 * Unscoped, so each injection builds a new validator. The limit is 35 × 1024 × 1024 = 36700160
 * bytes.
 */
@Module
object ValidatorsModule {
    // Maximum selectable file size in bytes (35 MB)
    @Provides
    fun selectMediaFileValidator(): SelectedMediaFileValidator =
            SelectedMediaFileValidator(36700160L)
}
