/*
 * Declares the Retrofit POST call, sent with no body, that fetches apps data to restore.
 */
package com.zaldetec.scoop.infrastructure.apps

import io.reactivex.Single
import retrofit2.http.POST

interface AppsApi {
    @POST("/api/v1/sync/restore_apps_data")
    fun loadAppsRelatedData(): Single<DownloadAppsRelatedDataResponse>
}
