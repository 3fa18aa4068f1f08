/*
 * Translates failures from network calls into domain exceptions after logging each one: HTTP 401
 * becomes an authorization error, 409 a conflict, and any other status outside the listed set an
 * unrepeatable-send error, while I/O failures become a network-problems error. Anything else
 * passes through unchanged, including HTTP errors with no response or with a listed status other
 * than 401. Implementing RxJava's Function lets a stream apply it inside an error handler.
 */
package com.zaldetec.scoop.infrastructure.network

import com.zaldetec.scoop.domain.exceptions.DataSendUnrepeatableException
import com.zaldetec.scoop.domain.exceptions.NetworkProblemsException
import com.zaldetec.scoop.domain.exceptions.RemoteDataConflictException
import com.zaldetec.scoop.domain.exceptions.UserNotAuthorizedException

import io.reactivex.functions.Function

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.HttpException

import timber.log.Timber

private val repeatableCodes = listOf(
        401, //Unauthorized
        408, //Request Timeout
        502, //Bad Gateway
        503, //Service Unavailable
        504  //Gateway Timeout
)

class RetrofitErrorMapper : Function<Throwable, Throwable> {

    override fun apply(throwable: Throwable): Throwable {
        Timber.e(throwable)

        if (throwable is HttpException) {
            val response = throwable.response()

            Timber.w("Http Error code: ${response?.code()} from url: ${response?.raw()?.request?.url?.toString()}")

            if (response?.code() == 401) {
                return UserNotAuthorizedException()
            } else if (response?.code() == 409) {
                return RemoteDataConflictException()
            } else if (response != null && !repeatableCodes.contains(response.code())) {
                return DataSendUnrepeatableException("Unrepeteable error - code: ${response.code()}")
            }
        } else if (throwable is IOException) {
            return NetworkProblemsException(throwable)
        }

        return throwable
    }

    fun ResponseBody.clone(): ResponseBody {
        val buffer = source().buffer.clone()
        return ResponseBody.create(contentType(), contentLength(), buffer)
    }
}
