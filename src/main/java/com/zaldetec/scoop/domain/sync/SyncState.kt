/*
 * Sealed base for the sync status values read through SyncRepository.observeSyncState.
 */
package com.zaldetec.scoop.domain.sync

sealed class SyncState
