/*
 * Sealed base for sync outcomes emitted by SyncRepository.observeSyncEvents.
 */
package com.zaldetec.scoop.domain.sync

sealed class SyncEvent
