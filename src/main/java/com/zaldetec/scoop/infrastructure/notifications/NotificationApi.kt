/*
 * Declares Retrofit PUT calls that mark one notification, or all notifications, as read. Each call
 * returns an RxJava Completable that signals only success or error.
 */
package com.zaldetec.scoop.infrastructure.notifications

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface NotificationApi {

    @PUT("/api/notifications/{id}")
    fun markAsRead(@Path("id") notificationId: String, @Body request: NotificationMarkAsReadRequest): Completable

    @PUT("/api/notifications/mark_all_as_read")
    fun markAllAsRead(@Body request: NotificationMarkAllAsReadRequest): Completable
}
