/*
 * Declares the Retrofit HTTP calls for registering, updating and revoking a device's push token
 * and for fetching the current user. The relative paths resolve against the client's base URL.
 */
package com.zaldetec.scoop.infrastructure.userinfo

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface UserInfoApi {
    /**
     * When authHeader is null, Retrofit leaves the Authorization header out of the request.
     */
    @POST("api/devices")
    fun sendDeviceToken(
        @Body deviceToken: SendDeviceTokenRequest,
        @Header("Authorization") authHeader: String? = null
    ): Single<RegisterDeviceResponse>

    /**
     * Sends the same body as registration, but to the path of an existing device.
     */
    @POST("api/devices/{deviceId}")
    fun updateDeviceToken(
        @Path("deviceId") deviceId: String,
        @Body deviceToken: SendDeviceTokenRequest,
        @Header("Authorization") authHeader: String? = null
    ): Single<RegisterDeviceResponse>

    @DELETE("api/devices/{deviceId}")
    fun revokeToken(
        @Path("deviceId") deviceId: String
    ): Completable

    /**
     * The user comes back as an untyped map of the JSON, so callers must cast its values.
     */
    @GET("api/users/current")
    fun getCurrentUser(
        @Header("Authorization") authHeader: String? = null
    ): Single<Map<String, Any>>
}
