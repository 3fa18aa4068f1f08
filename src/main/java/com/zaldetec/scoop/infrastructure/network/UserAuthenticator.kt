/*
 * Answers OkHttp authentication challenges by refreshing the access token through the lazily
 * provided auth service and replaying the original request with a bearer header. The refresh
 * blocks inside a lock on the shared Lazy holder, so concurrent challenges refresh one at a time.
 * When the refresh is rejected as unauthorized, the service is marked idle before the failure
 * propagates; other failures return null, which makes OkHttp give up and deliver the challenge
 * response.
 */
package com.zaldetec.scoop.infrastructure.network

import com.zaldetec.scoop.domain.authorization.AuthService
import com.zaldetec.scoop.domain.exceptions.UserNotAuthorizedException

import dagger.Lazy

import java.io.InterruptedIOException

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import timber.log.Timber

@Singleton
class UserAuthenticator @Inject constructor(private val authService: Lazy<AuthService>) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // One retry only: a second 401 after a refresh gives up.
        if (responseCount(response) >= 2) {
            return null
        }
        Timber.w("Refreshing token")
        val accessToken = synchronized(authService) {
            try {
                authService.get().refreshToken().blockingGet()
            } catch (e: Throwable) {
                if(e is UserNotAuthorizedException || e.cause is UserNotAuthorizedException) {
                    authService.get().markStatusAsIdle().blockingGet()
                }
                Timber.e(e, "Refreshing token failed")
                // Interruption and authorization rejection are rethrown to abort the call. Other
                // failures give up on the retry and no new request is built.
                if(e is InterruptedException || e is  UserNotAuthorizedException) {
                    throw e
                } else if(e.cause is InterruptedIOException || e.cause is InterruptedException || e.cause is UserNotAuthorizedException) {
                    // A wrapped interruption or rejection is unwrapped so the cause itself reaches
                    // the caller.
                    throw e.cause ?: e
                }
                null
            }
        }
        if (accessToken == null) {
            return null
        }
        return createRequest(response, accessToken)
    }

    private fun createRequest(response: Response, accessToken: String): Request {
        // header replaces any existing Authorization value instead of adding a second one.
        return response.request
                .newBuilder()
                .header("Authorization", "Bearer $accessToken")
                .build()
    }

    private fun responseCount(response: Response): Int {
        // Counts this response plus each earlier one in the chain; e.g. the first 401 gives 1, and
        // a 401 to the retried request gives 2, so authenticate returns null.
        var result = 1
        var priorResponse = response.priorResponse
        while (priorResponse != null) {
            result++
            priorResponse = priorResponse.priorResponse
        }
        return result
    }
}
