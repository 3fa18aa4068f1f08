/*
 * Retrofit interface that sends multipart file uploads to a full URL given on each call: POST
 * creates a file and PUT updates one. The Completable ignores any response body. When companyId or
 * filePart is null, Retrofit leaves that header or part out.
 */
package com.zaldetec.scoop.infrastructure.file_upload

import io.reactivex.Completable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

interface UploadFileAPI {

    @Multipart
    @POST
    fun uploadFile(
            @Url url: String,
            @Part filePart: MultipartBody.Part?,
            @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
            @Header("X-Scoop-Company-Id") companyId: String?
    ): Completable

    @Multipart
    @PUT
    fun updateFile(
            @Url url: String,
            @Part filePart: MultipartBody.Part?,
            @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
            @Header("X-Scoop-Company-Id") companyId: String?
    ): Completable

}
