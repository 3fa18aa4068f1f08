/*
 * Failed-sync event; its private error is reachable only through equals, hashCode and toString.
 */
package com.zaldetec.scoop.domain.sync

data class SyncEventError(
    private val error: Throwable
) : SyncEvent()
