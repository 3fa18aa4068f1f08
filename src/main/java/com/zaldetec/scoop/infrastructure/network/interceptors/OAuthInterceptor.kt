package com.zaldetec.scoop.infrastructure.network.interceptors

import com.zaldetec.scoop.util.Preferences

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds "Authorization: Bearer <access token>" with the token the auth store holds (the
 * access_token key SharedPrefsAuthUserStore and Preferences share). A request that already names
 * its own Authorization keeps it, and no header is added while no token is stored.
 */
class OAuthInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val accessToken = Preferences.getAccessToken()
        if (request.header(AUTHORIZATION_HEADER) != null || accessToken.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder()
                .header(AUTHORIZATION_HEADER, "Bearer $accessToken")
                .build()
        )
    }

    private companion object {
        const val AUTHORIZATION_HEADER = "Authorization"
    }
}
