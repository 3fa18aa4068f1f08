package com.zaldetec.scoop.domain

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Service responsible for getting information about network connectivity status.
 */
interface NetworkConnectionStateService {

    /**
     * Checks if user can communicate with the server.
     *
     * @return true if user is connected
     */
    fun isUserConnected(): Single<Boolean>

    /**
     * Provides observable with information about network availability.
     *
     * @return observable that provides information about connectivity.
     */
    fun observeConnectionAvailability(): Observable<Boolean>

}
