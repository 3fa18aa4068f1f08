package com.zaldetec.scoop.infrastructure.network.interceptors

import com.zaldetec.scoop.util.Preferences

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Scopes a request to the current company with the X-Scoop-Company-Id header. The legacy uploads
 * set the header themselves, with the company of their change events, and keep that value.
 */
class CompanyIdHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val companyId = Preferences.getCompanyId()
        if (request.header(COMPANY_ID_HEADER) != null || companyId.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder()
                .header(COMPANY_ID_HEADER, companyId)
                .build()
        )
    }

    private companion object {
        const val COMPANY_ID_HEADER = "X-Scoop-Company-Id"
    }
}
