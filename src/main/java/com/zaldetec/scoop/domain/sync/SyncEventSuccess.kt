/*
 * Singleton event marking a successful sync; it carries no data.
 */
package com.zaldetec.scoop.domain.sync

object SyncEventSuccess : SyncEvent()
