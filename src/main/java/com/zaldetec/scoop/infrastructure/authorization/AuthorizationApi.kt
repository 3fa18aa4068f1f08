/*
 * Retrofit endpoints for sign-in, token refresh, password reset and token revocation.
 * authorizeUser and refreshToken post to the same path and differ only in their request body.
 * revokeToken takes an optional Authorization header.
 */
package com.zaldetec.scoop.infrastructure.authorization

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthorizationApi {

  @POST("oauth/token")
  fun authorizeUser(@Body authRequest: AuthRequest): Single<AuthResponse>

  @POST("oauth/token")
  fun refreshToken(@Body refreshRequest: RefreshTokenRequest): Single<AuthResponse>

  @POST("api/users/request_reset_password")
  fun resetPassword(@Body request: ResetPasswordRequest): Completable

  @POST("oauth/revoke")
  fun revokeToken(
    @Body request: RevokeTokenRequest,
    @Header("Authorization") token: String? = null
  ): Completable
}
