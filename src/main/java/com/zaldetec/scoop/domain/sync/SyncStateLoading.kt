/*
 * Singleton sync status with no data, distinct from idle and error.
 */
package com.zaldetec.scoop.domain.sync

object SyncStateLoading : SyncState()
