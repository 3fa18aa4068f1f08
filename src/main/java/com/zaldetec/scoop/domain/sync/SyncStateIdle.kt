/*
 * Idle sync status; its syncDateTime is a threeten LocalDateTime and may be null.
 */
package com.zaldetec.scoop.domain.sync

import org.threeten.bp.LocalDateTime

data class SyncStateIdle(
    val syncDateTime: LocalDateTime?
) : SyncState()
