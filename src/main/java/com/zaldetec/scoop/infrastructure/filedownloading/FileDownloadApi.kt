/*
 * Retrofit call that streams a file body from a caller-supplied full URL, emitted as an RxJava
 * Single.
 */
package com.zaldetec.scoop.infrastructure.filedownloading

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileDownloadApi {

    @GET
    @Streaming
    fun fileForDistributionArea(@Url url: String): Single<ResponseBody>

}
