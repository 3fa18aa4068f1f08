/*
 * Declares the Retrofit endpoints for global field definitions, paged global values, one group's
 * values and a single scoop field. Each returns an RxJava Single that sends its request when
 * subscribed.
 */
package com.zaldetec.scoop.infrastructure.scoopfields

import com.zaldetec.scoop.infrastructure.network.common.PagedRequest
import com.zaldetec.scoop.infrastructure.scoopfields.response.DownloadGlobalFieldValuesResponse
import com.zaldetec.scoop.infrastructure.scoopfields.response.DownloadGlobalScoopFieldsResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ScoopFieldsApi {
    @POST("api/sync/restore_global_fields")
    fun loadGlobalFields(): Single<DownloadGlobalScoopFieldsResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL. The PagedRequest is sent as the request body.
     */
    @POST("/api/v1/sync/restore_global_field_values")
    fun loadGlobalFieldValues(@Body request: PagedRequest): Single<DownloadGlobalFieldValuesResponse>

    @GET("api/groups/{groupId}/group_global_values")
    fun loadGroupGlobalValues(@Path("groupId") groupId: String): Single<GetGroupGlobalFieldsValuesResponse>

    @GET("api/scoop_fields/{id}")
    fun loadAutoIndexValue(@Path("id") scoopField: String): Single<GetScoopFieldAutoindexResponse>
}
