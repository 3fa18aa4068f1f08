/*
 * Copies each request with an X-Scoop-App-Version header holding the version name and an
 * X-Scoop-App-Build header holding the version code as text. Request.Builder.header replaces any
 * earlier value under the same name.
 */
package com.zaldetec.scoop.infrastructure.network.interceptors

import com.zaldetec.scoop.BuildConfig

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server which app version sends the request.
 */
class VersionInfoInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("X-Scoop-App-Version", BuildConfig.VERSION_NAME)
                .header("X-Scoop-App-Build", BuildConfig.VERSION_CODE.toString())
                .build()
        )
}
