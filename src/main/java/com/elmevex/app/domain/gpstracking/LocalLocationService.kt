package com.elmevex.app.domain.gpstracking

import com.zaldetec.scoop.models.ScoopFieldAddress
import io.reactivex.Single

interface LocalLocationService {

    /** The last cached fix; fails with LocationNotAvailableException when there is none. */
    fun androidLastLocation(): Single<DeviceLatLang>

    /** Whether location is switched on and permitted. Never fails. */
    fun isLocationTurnedOn(highAccuracy: Boolean): Single<Boolean>

    /** Waits for a new fix; fails when location is unavailable or none arrives in time. */
    fun waitForLocationAvailable(canEnableLocation: Boolean): Single<DeviceLatLang>

    fun addressFromGeolocation(lat: Double, lng: Double): Single<ScoopFieldAddress>

    fun loadPlaceAddressById(placeId: String): Single<ScoopFieldAddress>
}
