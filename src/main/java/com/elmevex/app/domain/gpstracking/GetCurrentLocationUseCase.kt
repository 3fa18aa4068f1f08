package com.elmevex.app.domain.gpstracking

import io.reactivex.Single
import javax.inject.Inject

class GetCurrentLocationUseCase @Inject constructor(
    private val localLocationService: LocalLocationService
) {
    /**
     * The cached last fix when the device has one. Otherwise, or when reading it fails, waits for
     * a new fix, whose errors (LocationNotAvailableException, timeout) reach the subscriber.
     */
    operator fun invoke(): Single<DeviceLatLang> =
        localLocationService.androidLastLocation()
            .onErrorResumeNext { localLocationService.waitForLocationAvailable(false) }
}
