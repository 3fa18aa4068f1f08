/*
 * Retrofit interface that sends POST, DELETE or PUT requests to a URL chosen by the caller, with a
 * map serialized as the body and a company id header; each call returns a Completable that only
 * signals success or failure.
 */
package com.zaldetec.scoop.infrastructure.legacy

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface LegacyGenericApi {

    /**
     * companyId is non-null here, while the DELETE and PUT variants accept null, and Retrofit
     * omits a header whose value is null.
     */
    @POST
    fun postAtUrl(
        @Url url: String,
        @Body params: Map<String, @JvmSuppressWildcards Any?>,
        @Header("X-Scoop-Company-Id") companyId: String
    ): Completable

    // Plain @DELETE does not allow a request body, so the generic form is used.
    @HTTP(method = "DELETE", hasBody = true)
    fun deleteAtUrl(
        @Url url: String,
        @Body params: Map<String, @JvmSuppressWildcards Any?> = emptyMap(),
        @Header("X-Scoop-Company-Id") companyId: String?
    ): Completable

    @PUT
    fun putAtUrl(
        @Url url: String,
        @Body params: Map<String, @JvmSuppressWildcards Any?>,
        @Header("X-Scoop-Company-Id") companyId: String?
    ): Completable

}
