/*
 * Retrofit endpoint that posts a paged request to restore global media and emits one decoded
 * DownloadGlobalMediaFilesResponse.
 */
package com.zaldetec.scoop.infrastructure.mediafiles

import com.zaldetec.scoop.infrastructure.network.common.PagedRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface MediaFilesApi {

    @POST("/api/v1/sync/restore_global_media")
    fun loadGlobalMediaFiles(@Body request: PagedRequest): Single<DownloadGlobalMediaFilesResponse>
}
