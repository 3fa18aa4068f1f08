/*
 * Wraps Android fused location, location settings, Geocoder and place lookups as RxJava Singles
 * for the LocalLocationService contract. Each method bridges a Play services task or callback into
 * an emitter, turning cancellation and failure into errors or false results.
 * waitForLocationAvailable registers a one-shot update callback that is removed when the
 * subscriber disposes. Both it and the place lookup are bounded by timeouts. The only shared state
 * is the context, and no call order is required.
 */
package com.zaldetec.scoop.infrastructure.geolocation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Looper
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.compat.Place
import com.google.android.libraries.places.compat.PlaceBufferResponse
import com.google.android.libraries.places.compat.Places
import com.elmevex.app.domain.gpstracking.DeviceLatLang
import com.elmevex.app.domain.gpstracking.LocalLocationService
import com.elmevex.app.domain.gpstracking.LocationNotAvailableException
import com.zaldetec.scoop.domain.geolocation.AddressNotFoundException
import com.zaldetec.scoop.models.ScoopFieldAddress
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit

class LocalAndroidLocationService(private val context: Context) : LocalLocationService {

    /**
     * Reads the cached last-known fix; a null fix is reported as LocationNotAvailableException
     * rather than as a success.
     */
    override fun androidLastLocation(): Single<DeviceLatLang> {
        return Single.create { emitter ->
            LocationServices.getFusedLocationProviderClient(context).lastLocation
                    .addOnSuccessListener { loc ->
                        if (loc == null) {
                            emitter.onError(LocationNotAvailableException())
                        } else {
                            // Keeps the fix's own timestamp, which for a cached location may be
                            // well before now.
                            emitter.onSuccess(DeviceLatLang(loc.latitude, loc.longitude, loc.time))
                        }
                    }
                    .addOnCanceledListener { emitter.onError(InterruptedException("location task interrupted")) }
                    .addOnFailureListener { emitter.onError(LocationNotAvailableException()) }
        }
    }

    /**
     * Never errors: failed or cancelled settings checks emit false, and usable settings still
     * yield false unless fine or coarse permission is granted.
     */
    override fun isLocationTurnedOn(highAccuracy: Boolean): Single<Boolean> {
        return Single.create { emitter ->
            val settingsClient = LocationServices.getSettingsClient(context)
            val locationSettingsResponseTask = settingsClient.checkLocationSettings(buildLocationRequest(highAccuracy))
            locationSettingsResponseTask
                    .addOnFailureListener { emitter.onSuccess(false) }
                    .addOnCanceledListener { emitter.onSuccess(false) }
                    .addOnSuccessListener {

                        emitter.onSuccess(it.locationSettingsStates.isLocationUsable && isLocationPermissionGranted())
                    }
        }
    }

    /**
     * Requests one location update and emits the first non-null fix. An explicit unavailable
     * report errors, and if nothing arrives within 12 seconds the timeout errors.
     */
    override fun waitForLocationAvailable(highAccuracy: Boolean): Single<DeviceLatLang> {
        return Single.create<DeviceLatLang> { emitter ->
            val callback = object : LocationCallback() {

                override fun onLocationResult(result: LocationResult) {
                    // Results without a last location are ignored, leaving the emitter waiting for
                    // a later callback or the timeout.
                    if (result.lastLocation != null) {
                        emitter.onSuccess(DeviceLatLang(result.lastLocation.latitude, result.lastLocation.longitude, result.lastLocation.time))
                    }
                }

                override fun onLocationAvailability(state: LocationAvailability?) {
                    super.onLocationAvailability(state)
                    // A null state is ignored; only an explicit unavailable report fails the
                    // Single.
                    if (state != null && !state.isLocationAvailable) {
                        emitter.onError(LocationNotAvailableException())
                    }
                }
            }
            val request = LocationRequest()
            request.apply {
                priority = if (highAccuracy) LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY else LocationRequest.PRIORITY_LOW_POWER
                // 5 * 60 * 1000 = 300000 ms, far beyond the 12-second timeout applied below.
                interval = 5 * 60 * 1000L
                fastestInterval = 5 * 60 * 1000L
                // One delivery is enough because the emitter finishes on the first fix.
                numUpdates = 1
                waitForLocationAvailable(highAccuracy)
                maxWaitTime = 5
            }

            // Callbacks run on the main looper. A failure to register is only logged, so the
            // subscriber is then ended by the timeout.
            LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(request, callback, Looper.getMainLooper())
                    .addOnSuccessListener { }
                    .addOnFailureListener {
                        Timber.d(it)
                    }

            // Stops the location updates once the subscriber disposes.
            emitter.setDisposable(object : Disposable {
                // Disposal is tracked locally, so isDisposed turns true once removeLocationUpdates
                // has been requested.
                var disposed = false
                override fun isDisposed() = disposed

                override fun dispose() {
                    LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(callback)
                    disposed = true
                }
            })
        }
                .timeout(12, TimeUnit.SECONDS)
    }

    /**
     * Runs on the subscribing scheduler because Geocoder.getFromLocation blocks. It asks for at
     * most one result and joins all of that address's lines with the platform line separator.
     */
    override fun addressFromGeolocation(lat: Double, lng: Double): Single<ScoopFieldAddress> {
        return Single.fromCallable {
            val geocoder = Geocoder(context, Locale.getDefault())

            val addresses = geocoder.getFromLocation(lat, lng, 1)
            // Null or empty results become AddressNotFoundException, which is delivered as the
            // Single's error.
            if (addresses.isNullOrEmpty()) {
                throw AddressNotFoundException()
            } else {
                val address = addresses[0]
                ScoopFieldAddress(TextUtils.join(System.getProperty("line.separator")!!, (0..address.maxAddressLineIndex).map { address.getAddressLine(it) }), LatLng(lat, lng), null)
            }
        }
    }

    /**
     * Looks up a place by id through the compat GeoDataClient and emits its coordinates and
     * address. Only success is listened for, so the 20-second timeout ends a lookup that fails.
     */
    override fun loadPlaceAddressById(placeId: String): Single<ScoopFieldAddress> {
        return Single.create<ScoopFieldAddress> { emitter ->
            @Suppress("DEPRECATION")
            var successListener: OnSuccessListener<PlaceBufferResponse>? = OnSuccessListener { places ->
                val place = places.get(0) as Place
                emitter.onSuccess(ScoopFieldAddress.toScoopFieldAddress(place.latLng, place.address.toString()))
                // Releases the response buffer once the place has been read from it.
                places.release()
            }

            @Suppress("DEPRECATION")
            Places.getGeoDataClient(context).getPlaceById(placeId)
                    .addOnSuccessListener(successListener!!)
            emitter.setDisposable(Disposables.fromAction {
                successListener = null
            })
        }
                .timeout(20, TimeUnit.SECONDS)
    }

    /**
     * Builds the settings request checked by isLocationTurnedOn. High accuracy sets
     * PRIORITY_HIGH_ACCURACY; otherwise the LocationRequest keeps its default priority.
     */
    private fun buildLocationRequest(highAccuarycy: Boolean): LocationSettingsRequest {
        val builder = LocationSettingsRequest.Builder()
        val request = LocationRequest()
        if (highAccuarycy) {
            request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        return builder.addLocationRequest(request).build()

    }

    /**
     * Either fine or coarse permission counts as granted.
     */
    private fun isLocationPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

}
