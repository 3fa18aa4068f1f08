/*
 * Contract for the user's identity, permissions, push token registration and stored device id,
 * with each operation returned as an Rx Single or Completable.
 */
package com.zaldetec.scoop.domain.userinfo

import io.reactivex.Completable
import io.reactivex.Single

interface UserInfoRepository {
    fun updatePushTokenAndGetDeviceId(deviceId: String, newToken: String? = null): Single<String>
    fun registerPushTokenAndGetDeviceId(newToken: String? = null): Single<String>
    fun loadUserId(): Single<String>
    fun loadCurrentCompanyId(): Single<String>
    fun loadUserPermissions(): Single<UserPermissions>
    /**
     * Returns the DeviceId sealed type, so callers match on it to handle the not-set case.
     */
    fun loadDeviceId(): Single<DeviceId>
    fun saveDeviceId(deviceId: String): Completable
    fun clearData(): Completable
}
