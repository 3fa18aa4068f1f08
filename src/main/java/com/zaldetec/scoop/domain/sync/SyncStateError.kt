/*
 * Sync status after a failure, holding the Throwable that caused it.
 */
package com.zaldetec.scoop.domain.sync

data class SyncStateError(
    val error: Throwable
) : SyncState()
