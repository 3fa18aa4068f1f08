/*
 * Supplies this device's push token as a single asynchronous value.
 */
package com.zaldetec.scoop.infrastructure.authorization

import io.reactivex.Single

interface PushTokenProvider {
    fun provideDevicePushToken(): Single<String>
}
