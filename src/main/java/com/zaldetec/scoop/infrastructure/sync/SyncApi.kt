/*
 * Retrofit endpoint that posts a LoadChangesRequest and returns the changes as an untyped JSON
 * map.
 */
package com.zaldetec.scoop.infrastructure.sync

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface SyncApi {

    @POST("api/sync/changes")
    fun loadChanges(@Body request: LoadChangesRequest): Single<Map<String, Any>>
}
