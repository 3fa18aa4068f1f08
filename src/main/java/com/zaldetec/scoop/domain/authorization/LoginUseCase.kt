/*
 * Logs a user in as an RxJava Completable, taking either a quick path or a full path. Both paths
 * start with LoginValidator, so invalid input fails before any auth call. The quick path logs in
 * and saves the user marked as already having initial data. The full path wipes existing user and
 * user-info data, logs in, registers the push token, saves the user and schedules initial data
 * loading. If any of its steps fails, it marks the login process idle and then re-emits the
 * original error.
 */
package com.zaldetec.scoop.domain.authorization

import com.zaldetec.scoop.domain.userinfo.DeviceIdNotSet
import com.zaldetec.scoop.domain.userinfo.SavedDeviceId
import com.zaldetec.scoop.domain.userinfo.UserInfoRepository
import com.zaldetec.scoop.util.Benchmark
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class LoginUseCase @Inject constructor(
        private val authService: AuthService,
        private val loginValidator: LoginValidator,
        private val userInfoRepository: UserInfoRepository) {

    operator fun invoke(
            email: String,
            password: String,
            quickAuthorization: Boolean = false
    ): Completable {
        // Because the flag defaults to false, callers that omit it get the full login.
        return if (quickAuthorization) {
            quickLogin(email, password)
        } else {
            fullLogin(email, password)
        }
    }

    private fun quickLogin(email: String, password: String): Completable {
        // Forcing hasInitialDataDownloaded to true stands in for the initial data loading that
        // this path never schedules.
        return loginValidator.validate(email, password)
                .flatMap { authService.loginUser(email, password) }
                .flatMapCompletable { user ->
                    authService.saveUser(
                            user.copy(
                                    hasInitialDataDownloaded = true
                            )
                    )
                }
    }

    private fun fullLogin(email: String, password: String): Completable {
        return loginValidator.validate(email, password)
                .flatMapCompletable {
                    // Wiping runs only after validation succeeds, so bad input leaves stored data
                    // untouched.
                    authService.removeUserData()
                }
                .andThen(userInfoRepository.clearData())
                .andThen(authService.loginUser(email, password))
                .flatMap { user ->
                    sendToken(user.token).andThen(Single.just(user))
                }
                .flatMapCompletable {
                    authService.saveUser(it)
                }
                .andThen(authService.scheduleInitialDataLoading())
                .onErrorResumeNext { error ->
                    authService.setLoginProcessIdle().andThen(Completable.error(error))
                }
                .doOnComplete {
                    // This is set only on success, so a failed login leaves the timestamp
                    // unchanged.
                    Benchmark.authProcesEnd = System.currentTimeMillis()
                }
    }

    private fun sendToken(token: String): Completable =
        userInfoRepository.loadDeviceId()
                .flatMap { deviceId ->
                    when (deviceId) {
                        // With no saved id the token is registered; otherwise it is updated
                        // against the saved id. The id returned in either case is then saved.
                        DeviceIdNotSet -> userInfoRepository.registerPushTokenAndGetDeviceId(token)
                        is SavedDeviceId -> userInfoRepository.updatePushTokenAndGetDeviceId(deviceId.deviceId, token)
                    }
                }
                .flatMapCompletable {
                    userInfoRepository.saveDeviceId(it)
                }
}
