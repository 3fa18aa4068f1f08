/*
 * Request body sent by SyncApi.loadChanges, carrying an optional last_synced_at string.
 */
package com.zaldetec.scoop.infrastructure.sync

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoadChangesRequest(
    @Json(name = "last_synced_at")
    val syncedAt: String?
)
