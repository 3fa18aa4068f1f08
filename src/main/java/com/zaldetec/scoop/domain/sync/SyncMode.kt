/*
 * Sync modes: BACKGROUND_ALLOWED lets SyncDataUseCase schedule syncs, while FOREGROUND_ONLY
 * removes scheduled ones.
 */
package com.zaldetec.scoop.domain.sync

enum class SyncMode {
    BACKGROUND_ALLOWED,
    FOREGROUND_ONLY
}
