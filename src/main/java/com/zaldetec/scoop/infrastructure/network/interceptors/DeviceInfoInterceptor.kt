package com.zaldetec.scoop.infrastructure.network.interceptors

import android.os.Build

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server the kind of device that sends the request: the platform ("android", as the
 * device registration names it) and its OS version.
 */
class DeviceInfoInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("X-Scoop-Device-Type", "android")
                .header("X-Scoop-Device-OS-Version", Build.VERSION.RELEASE)
                .build()
        )
}
