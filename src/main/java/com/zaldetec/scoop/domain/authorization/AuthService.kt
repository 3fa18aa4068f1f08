package com.zaldetec.scoop.domain.authorization

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface AuthService {

    /**
     * Observes login process status
     *
     * @return observable on login process status
     */
    fun observeLoginProcess(): Observable<LoginProcessStatus>

    /**
     * Takes plain credentials. The result carries the token, refresh token, expiry and email.
     */
    fun loginUser(email: String, password: String): Single<AuthenticatedUser>

    fun setLoginProcessIdle(): Completable

    fun setLoginProcessComplete(): Completable

    /**
     * Takes the failure as a Throwable, the same type LoginError holds.
     */
    fun setLoginProcessError(error: Throwable): Completable

    /**
     * This interface places no bound on the progress value.
     */
    fun setLoginProgress(progress: Int): Completable

    fun markStatusAsIdle(): Completable

    /**
     * Removes the local user data
     */
    fun removeUserData(): Completable

    /**
     * Marks that initial data is scheduled to load
     */
    fun scheduleInitialDataLoading(): Completable

    /**
     * Saves user
     *
     * @return Completable of operation
     */
    fun saveUser(authenticatedUser: AuthenticatedUser): Completable

    /**
     * Refreshes user token
     *
     * @return Single containing the new auth token
     */
    fun refreshToken(): Single<String>


}
