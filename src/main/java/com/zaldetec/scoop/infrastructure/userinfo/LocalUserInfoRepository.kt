/*
 * Implements the user info repository by wrapping local sources and the server API in RxJava
 * types. Preferences supply the company and user ids, the shared-prefs store holds the user and
 * device ids, and the database provides role permissions. Push-token calls fetch the device token,
 * send it to the API with a bearer header, and return the device id from the response. The
 * blocking reads sit inside fromCallable or fromAction, so they run only on subscription.
 */
package com.zaldetec.scoop.infrastructure.userinfo

import com.squareup.moshi.Moshi
import com.zaldetec.scoop.database.DBHelper
import com.zaldetec.scoop.domain.userinfo.DeviceId
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository
import com.zaldetec.scoop.domain.userinfo.UserPermissionCategory
import com.zaldetec.scoop.domain.userinfo.UserPermissions
import com.zaldetec.scoop.infrastructure.authorization.PushTokenProvider
import com.zaldetec.scoop.models.CompanyMembershipDao
import com.zaldetec.scoop.models.Role
import com.zaldetec.scoop.models.RoleDao
import com.zaldetec.scoop.util.Preferences

import io.reactivex.Completable
import io.reactivex.Single

class LocalUserInfoRepository(
    private val moshi: Moshi,
    private val userInfoStore: SharedPrefsUserInfoStore,
    private val tokenProvider: PushTokenProvider,
    private val userInfoApi: UserInfoApi
) : UserInfoRepository {

    override fun loadCurrentCompanyId(): Single<String> =
            Single.fromCallable { Preferences.getCompanyId() }

    override fun loadUserId(): Single<String> = Single.fromCallable { userInfoStore.loadUserId() }

    /**
     * Finds the membership for the current company and user, loads its role, and parses the role's
     * permissions JSON. Only the create, delete and edit flags of the groups category are used,
     * and each is false when missing or null.
     */
    override fun loadUserPermissions(): Single<UserPermissions> {
        return Single.fromCallable {

            val daoSession = DBHelper.getInstance().session

            val companyMembershipDao = daoSession.companyMembershipDao

            val companyMemberships = companyMembershipDao.queryBuilder()
                    .where(
                            CompanyMembershipDao.Properties.CompanyId.eq(Preferences.getCompanyId()),
                            CompanyMembershipDao.Properties.UserId.eq(Preferences.getCurrentUserId())
                    )
                    .list()

            val roleDao = daoSession.roleDao

            // Only the first membership is used. An empty list makes the index throw, and
            // fromCallable delivers that as onError.
            val role = roleDao.queryBuilder()
                    .where(RoleDao.Properties.Uuid.eq(companyMemberships[0].roleId))
                    .unique()

            // If unique() finds no role and returns null, this cast throws and the Single fails.
            val permissionSerialized = moshi.adapter(PermissionsSerialized::class.java)
                    .fromJson((role as Role).permissions)

            UserPermissions(
                    UserPermissionCategory(
                            allowCreate = permissionSerialized?.groupsPermissions?.create ?: false,
                            allowDelete = permissionSerialized?.groupsPermissions?.delete ?: false,
                            allowEdit = permissionSerialized?.groupsPermissions?.edit ?: false
                    )
            )
        }
    }

    override fun loadDeviceId(): Single<DeviceId> = Single.fromCallable {
        userInfoStore.loadDeviceId()
    }

    override fun saveDeviceId(deviceId: String): Completable =
            Completable.fromAction { userInfoStore.saveDeviceId(deviceId) }

    /**
     * newToken is the auth token placed after "Bearer "; the push token sent in the body comes
     * from tokenProvider.
     */
    override fun registerPushTokenAndGetDeviceId(newToken: String?): Single<String> {
        return tokenProvider.provideDevicePushToken()
                .flatMap { token ->
                    userInfoApi.sendDeviceToken(SendDeviceTokenRequest(token), "Bearer $newToken")
                }
                .map { result ->

                    result.device.deviceId
                }
    }

    /**
     * Follows the same flow as registration, but targets the existing device record named by
     * deviceId.
     */
    override fun updatePushTokenAndGetDeviceId(deviceId: String, newToken: String?): Single<String> {
        return tokenProvider.provideDevicePushToken()
                .flatMap { token ->
                    userInfoApi.updateDeviceToken(deviceId, SendDeviceTokenRequest(token), "Bearer $newToken")
                }
                .map { result -> result.device.deviceId }
    }

    override fun clearData(): Completable = Completable.fromAction { userInfoStore.clear() }

}
