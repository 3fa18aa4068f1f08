/*
 * Declares Retrofit endpoints for scoops as RxJava sources, with a Completable for the delete.
 * Both loadScoopsForParameters overloads post to one endpoint and differ only in body type.
 */
package com.zaldetec.scoop.infrastructure.network.scoops

import com.zaldetec.scoop.infrastructure.scoops.responses.DownloadScoopsWithDataResponse
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ScoopsApi {
    @GET("api/sync/scoops/{id}/association")
    fun loadScoopDetails(@Path("id") scoopId: String): Single<ResponseBody>

    @DELETE("api/scoops/{id}")
    fun deleteScoop(@Path("id") scoopId: String): Completable

    @POST("api/scoops/index")
    fun loadScoopsForParameters(@Body request: SearchScoopsWithDynamicFilterRequest): Single<SearchScoopsResponse>

    @POST("api/scoops/index")
    fun loadScoopsForParameters(@Body request: SearchScoopsWithSavedFilterRequest): Single<SearchScoopsResponse>

    /**
     * A leading slash resolves from the host root, not the base URL path. Both sync methods call
     * one endpoint and differ only in how the reply is parsed.
     */
    @POST("/api/sync/scoops")
    fun legacyLoadUserScoopsAndRelatedData(): Single<Map<String, String>>

    @POST("/api/sync/scoops")
    fun loadUserScoopsAndRelatedData(): Single<DownloadScoopsWithDataResponse>
}
